/*
 * Returns Boolean true when either of the two publishers currently holds ConnectionState2.OFFLINE.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class EitherEqualsCheck implements ExpressionFunction {

	private Publisher left;
	private Publisher right;

	EitherEqualsCheck(CircuitCellHeader basepanel, Publisher left2, Publisher right2) {
		left = left2;
		right = right2;
	}

	public final Object evaluate(Publisher params[]) {
		// Compares with ==, so only that exact constant instance counts as offline.
		return IncrementOperation.toBoolean(left.getValue() == ConnectionState2.OFFLINE || right.getValue() == ConnectionState2.OFFLINE);
	}
}
