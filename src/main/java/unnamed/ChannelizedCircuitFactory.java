package unnamed;

import portal.config.circuits.CircuitFactory;

/**
 * The circuit sizes of channelized modules: one list operation over the module's channel controls
 * and circuit summary.
 */
public final class ChannelizedCircuitFactory {
    public static final CircuitFactory FACTORY = new PublisherPairFactory();

    private ChannelizedCircuitFactory() {
    }
}
