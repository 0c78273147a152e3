package portal.config.circuits;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

import unnamed.ChannelSet;
import unnamed.ProtectionPairManager;
import unnamed.Scope;

/**
 * Chooses the circuit strategy of the scope's framework (see
 * {@link ConnectionSizes#createStrategyKey}) again whenever the channels or the protection pairs
 * change; its result is the operation that views the circuits.
 */
final class KeyedStrategyOperator implements TwoWayOperation
{
    private final Scope context;
    private final ChannelSet channelSet;
    private final ProtectionPairManager ppManager;
    private final CircuitContext factories;

    KeyedStrategyOperator(Scope context, ChannelSet channelSet, ProtectionPairManager ppManager,
                          CircuitContext factories)
    {
        this.context = context;
        this.channelSet = channelSet;
        this.ppManager = ppManager;
        this.factories = factories;
    }

    public Object operate()
    {
        return ConnectionSizes.createStrategyKey(context, channelSet, ppManager, factories).view;
    }

    /** The choice follows the channels and pairs; there is nothing to write back. */
    public void inverse(Object value)
    {
    }

    public Operand[] getOperands()
    {
        return new Operand[] { channelSet, ppManager };
    }
}
