package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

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
}
