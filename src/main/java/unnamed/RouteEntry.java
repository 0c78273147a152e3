package unnamed;

/**
 * One IP route as the device lists it: destination, mask, interface type and gateway.
 * Two entries are equal when all four are.
 */
public final class RouteEntry
{
    private final IpAddress destination;
    private final IpAddress mask;
    private final InterfaceType interfaceType;
    private final IpAddress gateway;

    public RouteEntry(IpAddress destination, IpAddress mask, InterfaceType interfaceType, IpAddress gateway)
    {
        this.destination = destination;
        this.mask = mask;
        this.interfaceType = interfaceType;
        this.gateway = gateway;
    }

    public IpAddress getDestination() { return destination; }

    public IpAddress getMask() { return mask; }

    public InterfaceType getInterfaceType() { return interfaceType; }

    public IpAddress getGateway() { return gateway; }

    public boolean equals(Object other) { return ReflectionHelper.equalsDeep(this, other); }

    public int hashCode() { return ReflectionHelper.hashCode(this); }

    public String toString() { return ReflectionHelper.toString(this); }
}
