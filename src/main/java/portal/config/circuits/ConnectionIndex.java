package portal.config.circuits;

import unnamed.EncodingEnum;

/**
 * Builds the bandwidth of a circuit between two connectables.
 */
public final class ConnectionIndex
{
    private ConnectionIndex()
    {
    }

    /**
     * The bandwidth of the first end merged with that of the second: the first end's rate and unit
     * win unless unset, and the supported kinds are combined.
     */
    public static CircuitBandwidth mergeCircuit(CircuitConnectable first, CircuitConnectable second, EncodingEnum feature)
    {
        return first.createCircuit(feature).merge(second.createCircuit(feature));
    }
}
