/*
 * Mutable holder for one device's source and target addresses, enabled flag, RIP mode and
 * interface policy. Only the device is fixed after construction, and it must be non-null.
 */
package unnamed;

public final class DeviceSettings {
    private SortableItem device;
    private IpAddress source;
    private IpAddress target;
    private boolean enabled;
    private RipModeType mode;
    private InterfaceStatus policy;

    /**
     * The device is checked for null here, but both addresses, the mode and the policy may start
     * out null. Their setters reject null, so once one of them is replaced it cannot go back to
     * null.
     */
    public DeviceSettings(SortableItem sortableItem, IpAddress ipAddress, IpAddress ipAddress2, boolean bl, RipModeType ripModeType, InterfaceStatus policy) {
        Preconditions.requireNonNull(sortableItem);
        this.device = sortableItem;
        this.source = ipAddress;
        this.target = ipAddress2;
        this.enabled = bl;
        this.mode = ripModeType;
        this.policy = policy;
    }

    public final SortableItem getDevice() {
        return this.device;
    }

    public final IpAddress getSource() {
        return this.source;
    }

    public final IpAddress getTarget() {
        return this.target;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final RipModeType getMode() {
        return this.mode;
    }

    public final InterfaceStatus getPolicy() {
        return this.policy;
    }

    public final void setSource(IpAddress ipAddress) {
        Preconditions.requireNonNull(ipAddress);
        this.source = ipAddress;
    }

    public final void setTarget(IpAddress ipAddress) {
        Preconditions.requireNonNull(ipAddress);
        this.target = ipAddress;
    }

    /**
     * This is the only setter without a null check, because a primitive boolean cannot be null.
     */
    public final void setEnabled(boolean bl) {
        this.enabled = bl;
    }

    public final void setMode(RipModeType ripModeType) {
        Preconditions.requireNonNull(ripModeType);
        this.mode = ripModeType;
    }

    public final void setPolicy(InterfaceStatus policy) {
        Preconditions.requireNonNull(policy);
        this.policy = policy;
    }

    /**
     * Joins all six fields with ", " in declaration order, for example device, source, target,
     * true, mode, policy; a null field prints as null.
     */
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.append(this.device).append(", ").append(this.source).append(", ").append(this.target).append(", ").append(this.enabled).append(", ").append(this.mode).append(", ").append(this.policy).toString();
    }
}
