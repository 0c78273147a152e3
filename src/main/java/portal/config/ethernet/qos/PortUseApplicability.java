package portal.config.ethernet.qos;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import portal.config.circuits.ConnectableKey;

import unnamed.Applicability;
import unnamed.Pair;

import syviza.definition.EthernetPortUse;

import wmt.common.framework.ContextId;

/**
 * Which port uses the port use column offers for a row (a pair of the row and a use): while
 * circuits are configured on the board's context, a port cannot be disabled; every other use is
 * offered.
 */
final class PortUseApplicability implements Applicability {
    private final EthernetQosPanel panel;
    /** Circuit keys to the ports the circuits use (see CircuitProviders.buildCountProvider). */
    private final Map usedPorts;
    private final ContextId context;

    PortUseApplicability(EthernetQosPanel panel, Map usedPorts, ContextId context) {
        this.panel = panel;
        this.usedPorts = usedPorts;
        this.context = context;
    }

    public final boolean applies(Object value) {
        Object use = value instanceof Pair ? ((Pair) value)._y : value;
        return !EthernetPortUse.DISABLED.equals(use) || !hasCircuits();
    }

    private boolean hasCircuits() {
        for (Iterator i = usedPorts.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (context.equals(((ConnectableKey) entry.getKey()).getContextId())
                && !((Collection) entry.getValue()).isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
