/*
 * Yields true only when the bundle is enabled and its input/output mode is one of the two
 * transparent modes; the operands are ignored.
 */
package unnamed;

final class DefaultEnabledPredicate implements portal.publishers.ExpressionFunction {
	private LinkBundle bundle;

	DefaultEnabledPredicate(ModeSelectionPanel outerThis,LinkBundle row) {
		this.bundle = row;
	}
	
	public Object evaluate(portal.publishers.Publisher[] operands) {
		boolean enabled = (Boolean) bundle.getEnabled().getValue();
		if (!enabled) {
			return Boolean.FALSE;
		}
		Status mode = (Status) bundle.getInputOutput().getValue();
		return IncrementOperation.toBoolean(mode == Status.transparentMode || mode == Status.transparentGroupMode);
	}

}
