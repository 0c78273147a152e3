package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.CircuitViewModel;
import unnamed.FrameworkNode;
import unnamed.Scope;
import unnamed.ScopeKey;
import unnamed.ServiceBinder;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

/**
 * The port mappings of the terminal's connectables, grouped by context, circuit type and
 * sub-connectable.
 */
final class ConnectableIndex
{
    private final Map mappings;

    /**
     * @param mappings the sorted set of {@link PortMapping}s per {@link ContextTypeKey}
     */
    ConnectableIndex(Map mappings)
    {
        this.mappings = mappings;
    }

    /** The port mappings of the group; empty when there is none. */
    final SortedSet get(ContextId context, CircuitType type, CircuitKind kind)
    {
        SortedSet result = (SortedSet) mappings.get(new ContextTypeKey(context, type, kind));
        return result == null ? new TreeSet() : result;
    }

    /**
     * The connectables that the port mappings of the context and circuit type translate to, for
     * every sub-connectable.
     */
    final Collection getByTranslated(ContextId context, CircuitType type, CircuitKind kind)
    {
        Collection result = new ArrayList();
        for (Iterator it = mappings.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            ContextTypeKey key = (ContextTypeKey) entry.getKey();
            if (key._context == context && key._type == type)
            {
                for (Iterator mapping = ((Collection) entry.getValue()).iterator(); mapping.hasNext();)
                    result.add(((PortMapping) mapping.next()).getConnectable());
            }
        }
        return result;
    }

    private static final CircuitModelBuilder ownPorts = new CircuitModelBuilder(new OwnPorts(), new ScopeKey());

    /**
     * The index of the scope's terminal: each connectable maps its own ports, forwards; the shared
     * end of a ring is filed under the context that carries its excess traffic.
     */
    static Publisher create(Scope scope)
    {
        Publisher nodes = ServiceBinder.createPrimary(scope);
        Publisher mappings = ownPorts.build(scope);
        return new OperationExpression(new ConnectionGroupFunction(nodes, mappings), nodes, mappings);
    }

    /** The terminal's context nodes, by their context. */
    static Map makeContextMap(List nodes)
    {
        Map result = new HashMap();
        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            FrameworkNode node = (FrameworkNode) i.next();
            result.put(node.getType(), node);
        }
        return result;
    }

    /**
     * The context that carries the excess traffic of a shared end of the ring: the first slot
     * below the ring's node; null when the ring has none. Other kinds stay on the ring.
     */
    static ContextId getExcessContext(CircuitKind kind, Map nodes, ContextId ring)
    {
        if (!kind.isShared())
            return ring;
        FrameworkNode node = (FrameworkNode) nodes.get(ring);
        if (node == null)
            return null;
        for (Iterator i = node.getDescendantTypes().iterator(); i.hasNext();)
        {
            ContextId context = (ContextId) i.next();
            if (context.isSlot())
                return context;
        }
        return null;
    }

    /** Each connectable of a context maps its own ports, 1 to its port count, forwards. */
    private static final class OwnPorts implements ValueSource
    {
        public Collection collect(CircuitViewModel model)
        {
            return Arrays.asList(new Publisher[] { model.getCircuitDetails() });
        }

        public Object transform(Object connectable, CircuitViewModel model)
        {
            CircuitConnectable end = (CircuitConnectable) connectable;
            ConnectionSizes sizes = ConnectionSizes.getFor(end, (List) model.getCircuitDetails().getValue());
            int ports = sizes == null ? 0 : sizes.getPortCount(end);
            return new PortMapping(new PortRange(1, Math.max(1, ports)), ports, end, true);
        }
    }
}
