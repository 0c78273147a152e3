package portal.config.circuits;

import unnamed.IpAddress;

/**
 * One circuit (or link without ports) between two displayed end points, as drawn and described in
 * the circuit list.
 */
public final class CircuitLabel
{
    private final CircuitEndpoint[] ends;
    private final PortRange[] ranges;
    private final boolean unified;

    /**
     * @param first       the first end
     * @param firstRange  the ports at the first end
     * @param second      the second end
     * @param secondRange the ports at the second end
     * @param unified     whether the circuit only runs from the first end to the second
     */
    public CircuitLabel(CircuitEndpoint first, PortRange firstRange, CircuitEndpoint second,
                        PortRange secondRange, boolean unified)
    {
        this.ends = new CircuitEndpoint[] {first, second};
        this.ranges = new PortRange[] {firstRange, secondRange};
        this.unified = unified;
    }

    /** A link between two ends that carries no port ranges. */
    public CircuitLabel(CircuitEndpoint first, CircuitEndpoint second, boolean unified)
    {
        this(first, PortRange.NONE, second, PortRange.NONE, unified);
    }

    /** The two connectables of the circuit, directed when the circuit is unified. */
    public ConnectionPair getPair()
    {
        return new ConnectionPair(ends[0].getConnectable(), ends[1].getConnectable(), unified);
    }

    /** The number of ports at the second end; 0 for a link without ports. */
    public int getSize2()
    {
        return ranges[1].getSize();
    }

    /** The IP address of the second end, or null when it has none. */
    public IpAddress getIpAddress2()
    {
        return ends[1].getIpAddress();
    }

    /**
     * Describes the circuit as seen from the end with the given index (0 or 1): that end's name and
     * ports first, then the other end's. With html set, the near end's name is bold.
     */
    public String describe(int index, boolean html)
    {
        int near = index == 0 ? 0 : 1;
        int far = 1 - near;
        StringBuffer text = new StringBuffer();
        if (html)
            text.append("<b>");
        text.append(ends[near].getDisplayName());
        if (html)
            text.append("</b>");
        appendPorts(text, ranges[near]);
        text.append(unified ? (near == 0 ? " -> " : " <- ") : " - ");
        text.append(ends[far].getDisplayName());
        appendPorts(text, ranges[far]);
        return text.toString();
    }

    private static void appendPorts(StringBuffer text, PortRange range)
    {
        if (range.isValid())
            text.append(" ").append(range.toDisplayString());
    }

    public String toString()
    {
        return describe(0, false);
    }
}
