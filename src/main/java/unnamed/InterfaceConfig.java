package unnamed;

/**
 * The IP settings of one interface: address, mask, whether it is active, its RIP mode and status.
 * Two settings are equal when all their parts are.
 */
public final class InterfaceConfig {

    private final InterfaceType type;
    private final IpAddress address;
    private final IpAddress mask;
    private final boolean active;
    private final RipModeType mode;
    private final InterfaceStatus status;

    public InterfaceConfig(InterfaceType type, IpAddress address, IpAddress mask, boolean active, RipModeType mode,
                           InterfaceStatus status) {
        this.type = type;
        this.address = address;
        this.mask = mask;
        this.active = active;
        this.mode = mode;
        this.status = status;
    }

    /** An address and mask only (a configured route of the interface). */
    public InterfaceConfig(InterfaceType type, IpAddress address, IpAddress mask) {
        this(type, address, mask, false, null, null);
    }

    public InterfaceType getType() { return type; }

    public IpAddress getAddress() { return address; }

    public IpAddress getMask() { return mask; }

    public boolean isActive() { return active; }

    public RipModeType getMode() { return mode; }

    public InterfaceStatus getStatus() { return status; }

    /** @return The address as text. */
    public String getValue() { return String.valueOf(address); }

    /** @return The mask as text. */
    public String getDescription() { return String.valueOf(mask); }

    public boolean equals(Object o) {
        if (!(o instanceof InterfaceConfig)) {
            return false;
        }
        InterfaceConfig c = (InterfaceConfig) o;
        return Preconditions.equalsNullSafe(type, c.type) && Preconditions.equalsNullSafe(address, c.address)
            && Preconditions.equalsNullSafe(mask, c.mask) && active == c.active
            && Preconditions.equalsNullSafe(mode, c.mode) && Preconditions.equalsNullSafe(status, c.status);
    }

    public int hashCode() {
        return (type == null ? 0 : type.hashCode()) * 31 + (address == null ? 0 : address.hashCode());
    }

    public String toString() {
        return type + " " + address + "/" + mask;
    }
}
