package unnamed;

import portal.config.circuits.CircuitAllocator;
import portal.config.circuits.CircuitEndpoint;
import portal.publishers.Row;

/**
 * Marks the circuit rows whose end is not connected; connected rows, and rows without an end, are
 * left out.
 */
final class ExcludeConnectedFilter implements Applicability {

    public final boolean applies(Object row) {
        Object end = ((Row) row).get(CircuitAllocator.connectableKey);
        return end instanceof CircuitEndpoint && !((CircuitEndpoint) end).isConnected();
    }
}
