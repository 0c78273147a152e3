/*
 * Yields true only when the left publisher's value is not BER_OTHER and the right publisher's
 * value is not BER_10_6; the inputs array is ignored.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class NotEqualPair implements ExpressionFunction {
	private Publisher left;
	private Publisher right;

	NotEqualPair(ErrorRateConfigPanel cp, Publisher left, Publisher right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public Object evaluate(Publisher[] inputs) {
		boolean result = (this.left.getValue() != BerMode.BER_OTHER
				&& this.right.getValue() != ErrorRateType.BER_10_6);
		return IncrementOperation.toBoolean(result);
	}
}
