package unnamed;

/**
 * One entry of the route table: its row type, the start and end address, whether it is enabled,
 * its routing mode and where it came from.
 */
public final class OspfRecord {
    private final InterfaceType type;
    private IpAddress startAddress;
    private final IpAddress endAddress;
    private final boolean enabled;
    private final RipModeType kind;
    private final RouteSource source;

    public OspfRecord(InterfaceType type, IpAddress startAddress, IpAddress endAddress, boolean enabled,
                      RipModeType kind, RouteSource source) {
        this.type = type;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.enabled = enabled;
        this.kind = kind;
        this.source = source;
    }

    /** A copy of the other entry for another row type. */
    public OspfRecord(InterfaceType type, OspfRecord other) {
        this(type, other.startAddress, other.endAddress, other.enabled, other.kind, other.source);
    }

    public final InterfaceType getType() {
        return type;
    }

    public final IpAddress getStartAddress() {
        return startAddress;
    }

    public final void setStartAddress(IpAddress startAddress) {
        this.startAddress = startAddress;
    }

    public final IpAddress getEndAddress() {
        return endAddress;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final RipModeType getKind() {
        return kind;
    }

    public final RouteSource getSource() {
        return source;
    }
}
