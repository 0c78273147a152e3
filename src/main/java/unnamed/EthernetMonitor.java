package unnamed;

import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

/**
 * The RSTP setting of the two Ethernet channel ports: whether RSTP is enabled on each. It is
 * loaded by its command, and checked only while the capability source says RSTP is supported.
 */
public final class EthernetMonitor extends ModelService {
    private final FlagSource capability;
    private final boolean[] enabled = new boolean[2];

    /**
     * @param capability whether the terminal supports RSTP
     * @param vlanModel the VLAN model of the ports (not read here)
     * @param channels the Ethernet channels
     */
    public EthernetMonitor(NamedStateHolder state, FlagSource capability, Object vlanModel, MeterSource channels) {
        super(state);
        this.capability = capability;
        addServiceDependencies(capability);
        addServiceDependencies(channels);
    }

    protected final boolean requiresModelCheck() {
        return capability.clear2();
    }

    /** Sets the command that loads and writes the setting. */
    public final void setCommand(ListenerRegistry command) {
        setModelProvider(command);
    }

    /** Whether RSTP is enabled on the port (0 or 1). */
    public final boolean isEnabled(int port) {
        return enabled[port];
    }

    /** Enables or disables RSTP on the port (0 or 1); listeners hear of a real change. */
    public final void setEnabled(int port, boolean on) {
        if (enabled[port] != on) {
            enabled[port] = on;
            fireModelChange(true);
        }
    }
}
