/*
 * A mutable route entry holding network, mask, interface and gateway, with value-based equality
 * over all four fields. The shorter constructors fill network and mask with 0.0.0.0. Those routes
 * are default routes by isDefault, which checks only network and mask.
 */
package unnamed;

public final class RouteData {
    private IpAddress network;
    private IpAddress mask;
    private SortableItem iface;
    private IpAddress gateway;

    public RouteData(final SortableItem iface, final IpAddress gateway) {
        this(new IpAddress("0.0.0.0"), new IpAddress("0.0.0.0"), iface, gateway);
    }

    public RouteData(final SortableItem iface) {
        this(new IpAddress("0.0.0.0"), new IpAddress("0.0.0.0"), iface, IpAddress.fromString("0.0.0.0"));
    }

    public RouteData(final IpAddress network, final IpAddress mask, final SortableItem iface, final IpAddress gateway) {
        Preconditions.requireNonNull(network, mask, iface, gateway);
        this.network = network;
        this.mask = mask;
        this.iface = iface;
        this.gateway = gateway;
    }

    public final IpAddress getNetwork() {
        return this.network;
    }

    public final IpAddress getMask() {
        return this.mask;
    }

    public final SortableItem getIface() {
        return this.iface;
    }

    public final IpAddress getGateway() {
        return this.gateway;
    }

    /**
     * The setters store any value, including null, but equals, hashCode and isDefault read all
     * four fields directly.
     */
    public final void setNetwork(final IpAddress network) {
        this.network = network;
    }

    public final void setMask(final IpAddress mask) {
        this.mask = mask;
    }

    public final void setIface(final SortableItem iface) {
        this.iface = iface;
    }

    public final void setGateway(final IpAddress gateway) {
        this.gateway = gateway;
    }

    public final String toString() {
        return "RouteData[" + this.network + "; " + this.mask + "; " + this.iface + "; " + this.gateway + " ]";
    }

    public final boolean isDefault() {
        return isZeroAddress(this.network) && isZeroAddress(this.mask);
    }

    private static boolean isZeroAddress(final IpAddress address) {
        return IpAddress.fromString("0.0.0.0").equals(address);
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteData)) {
            return false;
        }
        final RouteData routeData = (RouteData)other;
        // All four fields must match. Because the fields are mutable, a route changed while held
        // in a hashed collection no longer matches its stored hash.
        return this.network.equals(routeData.network) && this.iface.equals(routeData.iface) && this.gateway.equals(routeData.gateway) && this.mask.equals(routeData.mask);
    }

    public final int hashCode() {
        // Folds the four hashes in the order network, mask, iface, gateway with multiplier 29,
        // using the same fields as equals.
        int result = this.network.hashCode();
        result = result * 29 + this.mask.hashCode();
        result = result * 29 + this.iface.hashCode();
        result = result * 29 + this.gateway.hashCode();
        return result;
    }
}
