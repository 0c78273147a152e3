/*
 * Expression function that asks the session's mapper for the EQUALS_CHECK result of two
 * publishers' current values.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.Parameters;

final class ValueEqualsCheck implements ExpressionFunction {
	private OperationChain session;
	private Publisher left;
	private Publisher right;

    ValueEqualsCheck(OperationChain session, Publisher left, Publisher right) {
		this.session = session;
		this.left = left;
		this.right = right;
	}

    public final Object evaluate(final Publisher[] inputs) {
		final ValueEqualsCheck c = ValueEqualsCheck.this;
		// The inputs argument is ignored. The left and right values are read at each call and
		// passed with toBoolean(true).
		return (Boolean)c.session.mapper.valueFor(Parameters.EQUALS_CHECK, IncrementOperation.toBoolean(true), new Object[] {
			c.left.getValue(), c.right.getValue()
		});
	}
}
