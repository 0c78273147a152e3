/*
 * Creates each circuit operation as an AuxCircuitOperation over the scope's AUX_CIRCUIT publisher.
 */
package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.publishers.TwoWayOperation;
import syviza.definition.ParameterIds;

final class ProviderFactory implements CircuitFactory {
    public final TwoWayOperation create(Scope scope) {
        return new AuxCircuitOperation(scope.getPublisher(ParameterIds.AUX_CIRCUIT));
    }
}
