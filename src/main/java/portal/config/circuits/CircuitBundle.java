package portal.config.circuits;

import java.util.HashMap;

import portal.publishers.BundleTable;
import portal.publishers.FlagPublisher;
import portal.publishers.Publisher;

import unnamed.Scope;

/**
 * One single circuit (one port pair) of a circuit row: its name and its two ends with their port
 * numbers.
 */
public final class CircuitBundle
{
    private final String name;
    private final CircuitEndpoint point1;
    private final int port1;
    private final CircuitEndpoint point2;
    private final int port2;
    private final boolean unified;

    public CircuitBundle(String name, CircuitEndpoint point1, int port1, CircuitEndpoint point2, int port2,
                         boolean unified)
    {
        this.name = name;
        this.point1 = point1;
        this.port1 = port1;
        this.point2 = point2;
        this.port2 = port2;
        this.unified = unified;
    }

    /**
     * A publisher of the map of all single circuits of the scope's terminal, keyed "row:port" (both
     * one-based); it is rebuilt whenever the circuits or the end point names change.
     */
    public static FlagPublisher createBundleList(Scope scope)
    {
        BundleTable circuits = CircuitSupport.fetchCircuits(scope);
        Publisher modules = CircuitEndpoint.createDisplayMap(scope);
        FlagPublisher notifier = new FlagPublisher();
        CircuitMapBuilder builder = new CircuitMapBuilder(circuits, modules, new HashMap(), notifier);
        circuits.addListener(builder);
        modules.addListener(builder);
        builder.run();
        return notifier;
    }

    public String getName()
    {
        return name;
    }

    public CircuitEndpoint getPoint1Connectable()
    {
        return point1;
    }

    public CircuitEndpoint getPoint2Connectable()
    {
        return point2;
    }

    /** The port at the first (0) or second (1) end. */
    public int getPort(int end)
    {
        return end == 0 ? port1 : port2;
    }

    public String toString()
    {
        return name + " " + point1 + ":" + port1 + (unified ? " -> " : " - ") + point2 + ":" + port2;
    }
}
