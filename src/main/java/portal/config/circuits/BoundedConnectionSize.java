/*
 * Wraps a ConnectionSize with fixed minimum and maximum port counts and yields a new immutable
 * instance whenever the size changes. removePort and addPort change the count by one and stop at
 * the bounds, while withPorts and withMbps replace the inner size without checking the bounds.
 */
package portal.config.circuits;

public final class BoundedConnectionSize {
    private final ConnectionSize linkType;
    private final int maxPorts;
    private final int minPorts;

    public BoundedConnectionSize(ConnectionSize linkType, int minPorts, int maxPorts) {
        this.linkType = linkType;
        this.maxPorts = maxPorts;
        this.minPorts = minPorts;
    }

    /**
     * At or below minPorts the same instance comes back: with minPorts 1 and one port, nothing new
     * is made.
     */
    public final BoundedConnectionSize removePort() {
        int portCount = linkType.getPortCount();
        if (portCount <= minPorts) return this;
        else return new BoundedConnectionSize(linkType.createPorts(portCount - 1), minPorts, maxPorts);
    }

    /**
     * Mirror of removePort: at or above maxPorts this instance is returned unchanged.
     */
    public final Object addPort() {
        int portCount = linkType.getPortCount();
        if (portCount >= maxPorts) return this;
        else return new BoundedConnectionSize(linkType.createPorts(portCount + 1), minPorts, maxPorts);
    }

    public final ConnectionSize getLinkType() {
        return linkType;
    }

    public final BoundedConnectionSize withMbps(int mbps) {
        return new BoundedConnectionSize(linkType.createMbps(mbps), minPorts, maxPorts);
    }

    public final BoundedConnectionSize withPorts(int ports) {
        return new BoundedConnectionSize(linkType.createPorts(ports), minPorts, maxPorts);
    }

    /**
     * Multiplies by maxPorts, not by the current port count: getBps 10 with maxPorts 4 gives 40,
     * whatever the current count.
     */
    public final long getBandwidth() {
        return linkType.getBps() * maxPorts;
    }

    public final int getMaxPorts() {
        return maxPorts;
    }

    public final int getMinPorts() {
        return minPorts;
    }

    public final String toString() {
        return new StringBuffer().append(linkType).append(":[").append(minPorts).append(",").append(maxPorts).append("]").toString();
    }
}
