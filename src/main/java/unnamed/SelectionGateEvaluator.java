/*
 * Evaluates whether the circuit kind in mode may be selected for the module type held by the
 * source publisher, giving null while that publisher is unresolved. RAC modules need both RAC
 * capabilities, and Ethernet group modules need the ethernet capability (taken as true for
 * DAC_GE3) plus any service capability. In each supported case, the mode's slot must also be below
 * the limit publisher, which is fallback except for DAC_GE3, where it is the mapped port metrics.
 * Any other module type gives false.
 */
package unnamed;

final class SelectionGateEvaluator implements portal.publishers.Evaluator {

	private ContextComponentPublishers source;

	private portal.publishers.Constant fallback;

	private portal.config.circuits.CircuitKind mode;

	private Scope session;


	SelectionGateEvaluator(ContextComponentPublishers source, portal.publishers.Constant fallback,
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
		portal.publishers.Publisher primary;
		portal.publishers.Publisher secondary;
		if (moduleType.isRac()) {
			if (this.mode.isDpp()) {
				// On RAC, among the DPP kinds only dppZero can pass.
				if (this.mode != portal.config.circuits.CircuitKind.dppZero) {
					return IncrementOperation.toBoolean(false);
				}
			}
			primary = this.session.getCachedPublisher(syviza.definition.Feature.racCapability);
			secondary = this.session
					.getCachedPublisher(syviza.definition.Feature.racExtraCapability);

		} else if (moduleType.isEthernetGroup()) {

			if (moduleType == wmt.common.framework.ModuleType.DAC_GE3) {

				primary = portal.publishers.Constant.TRUE;

				// Keys 1, 2 and 3 tell apart the publishers this method caches in the context.
				limit = (portal.publishers.Publisher) context.cache(
						CheckBoxSlotSelectorWidget.boxInteger(1),
						portal.config.ethernet.qos.EthernetPortConfigs
								.portMetricsMapped(this.session,
												   ResourceKind.port));

			} else {
				primary = (portal.publishers.Publisher) context

						.cache(CheckBoxSlotSelectorWidget.boxInteger(2),
							   this.session
									   .getPublisher(syviza.definition.Feature.ethernetCapability));
			}

			secondary = (portal.publishers.Publisher) context.cache(
					CheckBoxSlotSelectorWidget.boxInteger(3),
					AnyOfFunction
							.anyOf(new portal.publishers.ColumnPublisher(this.session
																				 .getParameters(syviza.definition.Feature.serviceCapability),
																		 syviza.definition.Feature.serviceCapability)));

		} else {
			return IncrementOperation.toBoolean(false);
		}
		// Each isResolved check comes before its getValue, and && stops at the first false, so an
		// unresolved publisher gives false without its value being read. With a limit of 4, slot 2
		// passes and slot 4 fails.
		returnValue = context.isResolved(primary) && (Boolean) primary.getValue()
				&& context.isResolved(secondary) && (Boolean) secondary.getValue()
				&& context.isResolved(limit) && (this.mode.getSlot() < ((Decimal) limit.getValue()).intValue());
		return IncrementOperation.toBoolean(returnValue);
	}

}
