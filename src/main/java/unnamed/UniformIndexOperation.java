/*
 * Boolean operation that is true when the reference status is aggregated, or when every channel
 * whose active flag and input publisher are both true falls in the same port-type group of that
 * status. The inverse direction is unsupported.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

public final class UniformIndexOperation implements TwoWayOperation {
	private final Map inputs;
	private final Publisher reference;

	public UniformIndexOperation(Map inputs, Publisher reference) {
		this.inputs = inputs;
		this.reference = reference;
	}

	public final Operand[] getOperands() {
		List operands = new ArrayList();
		operands.addAll(this.inputs.values());
		operands.add(this.reference);

		// The active flags are listed as operands along with the inputs and the reference, since
		// operate reads all of them.
		for (PortalChannel data : (Set<PortalChannel>) this.inputs.keySet()) {
			operands.add(data.getActiveFlag());
		}

		return (Operand[]) operands.toArray(new Operand[0]);
	}

	private int findRuleIndex(PortalChannel data) {
		PortType[] types = ((Status)this.reference.getValue()).getPortTypes();

		for (int i = 0; i < types.length; ++i) {
			int port;
			// Port numbers are 1-based while port types hold 0-based positions, so port 3 is found
			// by contains(2). Number 0 and ports in no group give -1, and channels that all give
			// -1 still count as matching.
			if ((port = data.getContext().getNumber()) != 0
					&& types[i].contains(port - 1)) {
				return i;
			}
		}

		return -1;
	}

	public final void inverse(Object newValue) {
		throw new UnsupportedOperationException();
	}

	public final Object operate() {
		UniformIndexOperation _self = this;
		if (!((Status)_self.reference.getValue()).isAggregated()) {
			List activePorts = new ArrayList();

			for (PortalChannel port : (Set<PortalChannel>) _self.inputs.keySet()) {
				if ((Boolean)port.getActiveFlag().getValue() && (Boolean)((Publisher)_self.inputs.get(port)).getValue()) {
					activePorts.add(port);
				}
			}

			// With no active channels the result stays true.
			if (!activePorts.isEmpty()) {
				int baseIndex = _self.findRuleIndex((PortalChannel)activePorts.get(0));

				for (PortalChannel data : (List<PortalChannel>) activePorts) {
					if (_self.findRuleIndex(data) != baseIndex) {
						return IncrementOperation.toBoolean(false);
					}
				}
			}
		}

		return IncrementOperation.toBoolean(true);
	}
}
