package unnamed;

/**
 * The terminal's IP interfaces and their addresses, masks, states and routing modes.
 */
public interface ComponentStore extends wmt.common.framework.ServiceAvailability {

    /** @return the interface's address. */
    IpAddress getAddress(SortableItem iface);

    /** @return the interface's netmask. */
    IpAddress getMask(SortableItem iface);

    /** @return whether the interface is active. */
    boolean isActive(SortableItem iface);

    /** @return the interface's routing mode. */
    RipModeType getMode(SortableItem iface);

    void setAddress(SortableItem iface, IpAddress address);

    void setMask(SortableItem iface, IpAddress mask);

    void setActive(SortableItem iface, boolean active);

    void setMode(SortableItem iface, RipModeType mode);

    /** @return the interface of the given type. */
    SortableItem getInterface(InterfaceType type);

    /** @return the selected default route. */
    OspfArea getSelection();

    void setSelection(OspfArea route);

    /** @return the interface with the given address, or null. */
    SortableItem findInterfaceByAddress(IpAddress address);

    /** @return the interfaces that have an address, with their addresses and masks. */
    SettingsDiff getConfiguredRoutes();
}
