/*
 * Expression function that asks the session's mapper for the COMPARE_CHECK result of two
 * publishers' current values.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.Parameters;

final class ValueCompareCheck implements ExpressionFunction {
	private OperationChain session;
	private Publisher left;
	private Publisher right;

    ValueCompareCheck(final OperationChain _session, final Publisher left, final Publisher right) {
		this.session = _session;
		this.left = left;
		this.right = right;
	}

    @Override
    public final Object evaluate(final Publisher[] arg0) {
		final ValueCompareCheck l = ValueCompareCheck.this;
		// The inputs array is not read. Both values come from the publishers given at
		// construction, and the mapper's result is cast to Boolean.
		return (Boolean)l.session.mapper.valueFor(Parameters.COMPARE_CHECK, IncrementOperation.toBoolean(true), new Object[] {
			l.left.getValue(), l.right.getValue()
		});
	}
}
