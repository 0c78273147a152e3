/*
 * Groups the port mappings of a connection map by context, circuit type and sub-connectable, and
 * returns them as a ConnectableIndex. The context map is built from the port list. evaluate
 * ignores its operands, because both inputs come from the constructor.
 */
package portal.config.circuits;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;

import wmt.common.framework.ContextId;

final class ConnectionGroupFunction implements ExpressionFunction
{
    private portal.publishers.Publisher portList;
    private portal.publishers.Publisher connectionMap;
    /**
     * Creates a new ConnectionGroupFunction object.
     *
     * @param ports portal.publishers.Publisher
     * @param connections portal.publishers.Publisher
     */
    ConnectionGroupFunction(portal.publishers.Publisher ports, portal.publishers.Publisher connections)
    {
        portList = ports;
        connectionMap = connections;
    }

    public Object evaluate(final portal.publishers.Publisher[] args)
    {
        final Map modules = ConnectableIndex.makeContextMap((List) portList.getValue());
        final Map<ContextTypeKey, SortedSet<PortMapping>> groupedConnections =
            new HashMap<ContextTypeKey, SortedSet<PortMapping>>();

        final Map<CircuitConnectable, PortMapping> portMap =
            (Map<CircuitConnectable, PortMapping>) connectionMap.getValue();

        for (final Iterator i = portMap.keySet().iterator(); i.hasNext(); )
        {
            final CircuitConnectable connectable = (CircuitConnectable) i.next();
            final ContextId contextId = connectable.getContextId();

            ContextId adjustedContext = contextId;

            // A shared sub-connectable in a ring context is filed under the context that
            // getExcessContext returns; if that returns null, the connectable is left out of every
            // group.
            if (adjustedContext.isRing() && connectable.getSubConnectable().isShared())
                adjustedContext = ConnectableIndex.getExcessContext(connectable.getSubConnectable(), modules,
                                                                  adjustedContext);

            if (adjustedContext != null)
            {
                final ContextTypeKey key = new ContextTypeKey(
                    adjustedContext, connectable.getCircuitType(),
                    connectable.getSubConnectable());

                SortedSet<PortMapping> mappings = groupedConnections.get(key);
                if (mappings == null)
                {
                    // TreeSet orders each group by PortMapping.compareTo, which compares port
                    // ranges only, so two mappings with equal ranges in one group keep just the
                    // first one added.
                    mappings = new TreeSet();
                    groupedConnections.put(key, mappings);
                }

                final PortMapping info = portMap.get(connectable);
                mappings.add(info);
            }
        }

        return new ConnectableIndex(groupedConnections);
    }
}
