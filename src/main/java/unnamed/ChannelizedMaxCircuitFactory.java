package unnamed;

import portal.config.circuits.CircuitFactory;

/**
 * The largest circuit sizes of channelized modules, from the protection group's result and state.
 */
public final class ChannelizedMaxCircuitFactory {
    public static final CircuitFactory FACTORY = new CircuitSizeOperatorFactory();

    private ChannelizedMaxCircuitFactory() {
    }
}
