package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.publishers.OperationExpression;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * Builds the Ethernet circuit sizes of a protection group: with a grid capacity type each channel's
 * own bandwidth, otherwise the most each channel can take from the group's cycles
 * (SplitAmountFunction).
 */
final class ConfigCircuitFactory implements CircuitFactory {

    public final TwoWayOperation create(Scope scope) {
        ProtectionGroupModel model = ProtectionGroupModel.create(scope);
        Publisher largest = new OperationExpression(new SplitAmountFunction(model, model.channels),
            model.channels, model.ledger, model.flowSource, model.stateSource);
        return new EthernetCircuitsOperator(model.getTimerSource(), model.getResultSource(), largest, model.getStateSource());
    }
}
