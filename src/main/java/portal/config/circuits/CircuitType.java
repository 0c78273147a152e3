package portal.config.circuits;

/**
 * The kind of traffic a circuit carries: Ethernet, TDM, auxiliary or wayside. Each belongs to one
 * of the framework's circuit types (Ethernet and TDM share ETHERNET_TDM).
 */
public enum CircuitType
{
    ethernet, tdm, aux, wayside;

    /** The framework circuit type that carries this kind of traffic. */
    public wmt.common.framework.CircuitType toFrameworkState()
    {
        if (this == aux)
            return wmt.common.framework.CircuitType.AUX;
        if (this == wayside)
            return wmt.common.framework.CircuitType.WAYSIDE;
        return wmt.common.framework.CircuitType.ETHERNET_TDM;
    }
}
