package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.publishers.Operation2;
import syviza.definition.ParameterIds;

final class ProviderFactory implements CircuitFactory {
    public final Operation2 create(Scope scope) {
        // Builds the aux circuit operation from the scope's AUX_CIRCUIT parameter.
        return new AuxCircuitOperation(scope.getPublisher(ParameterIds.AUX_CIRCUIT));
    }
}
