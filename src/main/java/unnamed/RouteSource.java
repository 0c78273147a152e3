package unnamed;

/**
 * The editable IP route table behind the route table view. The view's names (networkAt,
 * appendRoute...) reach the table's methods (getDestination, clear2...).
 */
public interface RouteSource extends wmt.common.framework.ServiceAvailability
{
    /** Appends an empty route. @return its row */
    int clear2();

    int getRouteCount();

    RouteData removeRoute(int row);

    IpAddress getDestination(int row);

    IpAddress getNetmask(int row);

    SortableItem getInterface(int row);

    IpAddress getGateway(int row);

    InterfaceType getRouteType(int row);

    /** The address of the route's interface. */
    IpAddress getNetwork(int row);

    /** The mask of the route's interface. */
    IpAddress getBroadcast(int row);

    /** The interfaces a route may use. */
    SortableItem[] getLabels();

    void setDestination(int row, IpAddress destination);

    void setNetmask(int row, IpAddress mask);

    void setInterface(int row, SortableItem iface);

    void setGateway(int row, IpAddress gateway);

    default int appendRoute() { return clear2(); }

    default int routeCount() { return getRouteCount(); }

    default RouteData removeRouteAt(int row) { return removeRoute(row); }

    default IpAddress networkAt(int row) { return getDestination(row); }

    default IpAddress maskAt(int row) { return getNetmask(row); }

    default SortableItem ifaceAt(int row) { return getInterface(row); }

    default IpAddress gatewayAt(int row) { return getGateway(row); }

    default InterfaceType interfaceTypeAt(int row) { return getRouteType(row); }

    default IpAddress localNetworkAt(int row) { return getNetwork(row); }

    default IpAddress peerAddressAt(int row) { return getBroadcast(row); }

    default SortableItem[] getItems() { return getLabels(); }

    default void setNetworkAt(int row, IpAddress destination) { setDestination(row, destination); }

    default void setMaskAt(int row, IpAddress mask) { setNetmask(row, mask); }

    default void setIfaceAt(int row, SortableItem iface) { setInterface(row, iface); }

    default void setGatewayAt(int row, IpAddress gateway) { setGateway(row, gateway); }
}
