/*
 * Computes a map of remaining balances per circuit kind: each non-negative balance is reduced by
 * the encoding overhead for that kind's summed usage count, floored at zero. Values come from the
 * three publishers captured at construction, and the input array passed to evaluate is not read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;

final class BalanceAdjustmentOperation implements ExpressionFunction {
	private Publisher balances;
	private Scope context;
	private Publisher usages;
	private Publisher overheads;

	BalanceAdjustmentOperation(Publisher balances, Scope context, Publisher usages, Publisher overheads) {
		this.balances = balances;
		this.context = context;
		this.usages = usages;
		this.overheads = overheads;
	}

	public final Object evaluate(Publisher[] input) {
		BalanceAdjustmentOperation _self = this;
		Map balances1 = new HashMap();

		// iterate over all (balance) entries:
		for (Map.Entry e1 : (Set<Map.Entry>) ((Map) _self.balances.getValue()).entrySet()) {
			// Entries with a negative balance are left out of the result entirely rather than
			// clamped to zero.
			if ((Long) e1.getValue() >= 0L) {
				ConnectableKey key = new ConnectableKey(_self.context
						.getContext().getId(), CircuitType.ETHERNET_TDM,
						(CircuitKind) e1.getKey()); // get key from context
				Map usageMap;
				// Missing usage counts as 0 and goes through bitsFor like any other count.
				int i = (usageMap = (Map) ((Map) _self.usages.getValue())
						.get(key)) == null ? 0
						: SetUtils.sumIntegers(usageMap.values());
				long cost = ((EncodingEnum) _self.overheads.getValue()).bitsFor(i);
				// Example: a balance of 1000 with usage counts 3 and 2 gives i = 5; if bitsFor(5)
				// were 40 the stored value is 960, and any cost above the balance stores 0.
				balances1.put(e1.getKey(), PanelSection.boxLong(Math.max(0L,
						((Long) e1.getValue()).longValue() - cost)));
			}
		}
		return balances1;
	}
}
