package unnamed;

import portal.publishers.TwoWayOperation;

/**
 * Builds the circuit sizes of a link that carries aux, TDM and Ethernet traffic: the aux size
 * from the overhead type, TDM and Ethernet from the tributary bit rate.
 */
final class BothAuxOperatorFactory implements portal.config.circuits.CircuitFactory
{
    public final TwoWayOperation create(Scope scope)
    {
        return new BothAuxOperator(BothAuxOperator.createOperand(scope), ProtectionGroupModel.create(scope).getFlowSource());
    }
}
