package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

/**
 * The service (DPP) values of an Ethernet port or channel, read from the device: link status,
 * speed and mode, capacity, counters and configuration of a port; aggregation, virtual ports and
 * the RAC and DAC addresses of a channel. Each value is the cached publisher of its object, for
 * the port or channel instance.
 */
public final class ServiceResolver {

    /** The DPP status table: each port's link state, a ChannelStatus (as DPP_SOURCE, its status badge). */
    public static final ObjectDef DPP_STATUS = ObjectDefinitions.getInstance().lookup(syviza.definition.ChannelStatus.channelStatusMode, "DPP_STATUS");

    static final ObjectDef DPP_CONFIG = lookup("DPP_CONFIG");
    static final ObjectDef DPP_SPEED = lookup("DPP_SPEED");
    static final ObjectDef DPP_MODE = lookup("DPP_MODE");
    static final ObjectDef DPP_CAPACITY = lookup("DPP_CAPACITY");
    static final ObjectDef DPP_COLOR = lookup("DPP_COLOR");
    static final ObjectDef DPP_PORT_STATE = lookup("DPP_PORT_STATE");
    static final ObjectDef DPP_COUNTERS = lookup("DPP_COUNTERS");
    static final ObjectDef DPP_SOURCE = ObjectDefinitions.getInstance().lookup(syviza.definition.ChannelStatus.channelStatusMode, "DPP_SOURCE");
    static final ObjectDef DPP_AGGREGATION_KEY = lookup("DPP_AGGREGATION_KEY");
    static final ObjectDef DPP_VIRTUAL_PORTS = lookup("DPP_VIRTUAL_PORTS");
    static final ObjectDef DPP_COUNT = lookup("DPP_COUNT");
    static final ObjectDef DPP_DEVICE_IP = lookup("DPP_DEVICE_IP");
    static final ObjectDef DPP_RAC_VID = lookup("DPP_RAC_VID");
    static final ObjectDef DPP_RAC_IP = lookup("DPP_RAC_IP");
    static final ObjectDef DPP_DAC_VID = lookup("DPP_DAC_VID");
    static final ObjectDef DPP_DAC_IP = lookup("DPP_DAC_IP");

    private final Scope scope;

    /** The port or channel instance; <code>null</code> when there is none. */
    private final IntValue instance;

    private ServiceResolver(Scope scope, Slot slot) {
        this.scope = scope;
        this.instance = slot == null ? null : slot.toPosition();
    }

    /**
     * Creates the values of a channel.
     *
     * @param parent        The scope of the channel's module.
     * @param channel       The channel; <code>null</code> gives an empty resolver.
     */
    public ServiceResolver(Scope parent, PortalChannel channel) {
        this(parent, channel == null ? null : channel.getContext());
    }

    /**
     * Returns the values of a port.
     *
     * @param scope         The scope of the port's module.
     * @param slot          The port.
     * @return The values; unavailable when the slot is not an Ethernet port.
     */
    public static ServiceResolver resolve(Scope scope, Slot slot) {
        return new ServiceResolver(scope, slot != null && slot.isPort() ? slot : null);
    }

    /**
     * Returns the DPP configuration table of a module.
     *
     * @param scope         The scope of the module.
     * @return The table.
     */
    public static ColumnTable dppConfigTable(Scope scope) {
        return scope.getParameters(new ObjectDef[] {DPP_CONFIG, DPP_MODE, DPP_AGGREGATION_KEY});
    }

    private static ObjectDef lookup(String name) {
        return ObjectDefinitions.getInstance().lookup(name);
    }

    /**
     * The value of the port or channel, read again every 4 s (as the timed tables); one with no value
     * when there is none to show.
     */
    private Publisher value(ObjectDef definition) {
        return instance == null ? new portal.publishers.SimplePublisher()
            : scope.getRegistry().publisherFor(RequestKey.ofContextValueLevel(scope.getContext().getType(), definition, instance, 4000));
    }

    /** @return <code>true</code> when there is no port to show. */
    public boolean isUnavailable() {
        return instance == null;
    }

    /** @return <code>true</code> when there is no channel to show. */
    public boolean isEmpty() {
        return instance == null;
    }

    public Publisher getStatus() {
        return value(DPP_STATUS);
    }

    public Publisher getSpeed() {
        return value(DPP_SPEED);
    }

    public Publisher getMode() {
        return value(DPP_MODE);
    }

    public Publisher getCapacityLabel() {
        return value(DPP_CAPACITY);
    }

    public Publisher getColor() {
        return value(DPP_COLOR);
    }

    public Publisher getPortState() {
        return value(DPP_PORT_STATE);
    }

    public Publisher getCounters() {
        return value(DPP_COUNTERS);
    }

    public Publisher getConfig() {
        return value(DPP_CONFIG);
    }

    public Publisher getSource() {
        return value(DPP_SOURCE);
    }

    public Publisher getAggregationKey() {
        return value(DPP_AGGREGATION_KEY);
    }

    public Publisher getVirtualPortCount() {
        return value(DPP_VIRTUAL_PORTS);
    }

    public Publisher getDpp() {
        return value(DPP_COUNT);
    }

    public Publisher getDeviceIp() {
        return value(DPP_DEVICE_IP);
    }

    public Publisher getRacVid() {
        return value(DPP_RAC_VID);
    }

    public Publisher getRacIp() {
        return value(DPP_RAC_IP);
    }

    public Publisher getDacVid() {
        return value(DPP_DAC_VID);
    }

    public Publisher getDacIp() {
        return value(DPP_DAC_IP);
    }
}
