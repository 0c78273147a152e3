/*
 * Evaluates to null while the source's module type is unresolved, and otherwise to whether the
 * mode may be selected. RAC modules need racCapability, and DPP kinds other than dppZero are
 * refused. DAC_GE3 is accepted outright, without a slot check. Other Ethernet group modules need
 * ethernetCapability, and any other module type is false. Whenever a capability is checked, the
 * mode's slot must also be below fallback.
 */
package unnamed;

final class SimpleGateEvaluator implements portal.publishers.Evaluator {

	private ContextComponentPublishers source;

	private portal.publishers.Constant fallback;

	private portal.config.circuits.CircuitKind mode;

	private Scope session;


	SimpleGateEvaluator(ContextComponentPublishers source, portal.publishers.Constant fallback,
						portal.config.circuits.CircuitKind mode, Scope session) {
		this.source = source;
		this.fallback = fallback;
		this.mode = mode;
		this.session = session;
	}


	public final Object evaluate(portal.publishers.EvaluationContext context) {

		if (!context.isResolved(this.source.getPublisher())) {
			return null;
		}

		boolean returnValue;
		portal.publishers.Publisher limit = this.fallback;
		wmt.common.framework.ModuleType moduleType;
		moduleType = (wmt.common.framework.ModuleType) this.source.getPublisher().getValue();
		portal.publishers.Publisher p;
		if (moduleType.isRac()) {
			if (this.mode.isDpp()) {
				if (this.mode != portal.config.circuits.CircuitKind.dppZero) {
					return IncrementOperation.toBoolean(false);
				}
			}
			p = this.session.getCachedPublisher(syviza.definition.Feature.racCapability);
		} else if (moduleType.isEthernetGroup()) {
			if (moduleType == wmt.common.framework.ModuleType.DAC_GE3) {

				return IncrementOperation.toBoolean(true);
			} else {

				p = (portal.publishers.Publisher) context
						.cache(CheckBoxSlotSelectorWidget.boxInteger(2),
							   this.session
									   .getPublisher(syviza.definition.Feature.ethernetCapability));
			}
		} else {
			return IncrementOperation.toBoolean(false);
		}
		// Resolution is checked before each value is read; the comparison is strict, so slot 3
		// against a limit of 3 fails.
		returnValue = context.isResolved(p) && (Boolean) p.getValue()
				&& context.isResolved(limit) && (this.mode.getSlot() < ((Decimal) limit.getValue()).intValue());
		return IncrementOperation.toBoolean(returnValue);
	}

}
