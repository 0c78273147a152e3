package unnamed;

/**
 * The terminal's IP interfaces and their addresses, masks, states and routing modes.
 */
public interface IpInterfaceStore extends wmt.common.framework.ServiceAvailability {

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

    /** @return the interfaces, sorted. */
    SortableItem[] clear2();

    /** @return whether the store keeps a numbered/unnumbered status per interface. */
    boolean size3();

    InterfaceStatus getStatus(SortableItem iface);

    void setStatus(SortableItem iface, InterfaceStatus status);

    /** Resets the interface as if it were new. */
    void disableInterface(SortableItem iface);

    /** @return whether all interfaces share one active state and the virtual one is inactive. */
    boolean isSettled();

    /** @return the Ethernet interface's active state; only when settled. */
    boolean isEthernetActive();

    void setAllActive(boolean active);

    /** @return whether all interfaces share one routing mode and the virtual one is off. */
    boolean hasUniformMode();

    /** @return the Ethernet interface's routing mode; only when the mode is uniform. */
    RipModeType getEthernetMode();

    void setAllModes(RipModeType mode);

    /** @return whether every interface but the Ethernet one is unnumbered. */
    boolean isAllUnconfigured();
}
