package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.ConnectableKey;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * The charge groups of the terminal: each group connectable, as a {@link ConnectableKey}, with the
 * set of the contexts it depends on, those of the terminal's context nodes (and the nodes below
 * them) that the connectable ends on.
 */
public final class DependencyOperator implements TwoWayOperation {
    private final Publisher groups;
    private final Publisher nodes;

    public DependencyOperator(Publisher groups, Publisher nodes) {
        this.groups = groups;
        this.nodes = nodes;
    }

    public Object operate() {
        Set contexts = new HashSet();
        for (Iterator i = ((List) nodes.getValue()).iterator(); i.hasNext();) {
            FrameworkNode node = (FrameworkNode) i.next();
            contexts.add(node.getType());
            contexts.addAll(node.getDescendantTypes());
        }
        Map result = new HashMap();
        for (Iterator i = ((Set) groups.getValue()).iterator(); i.hasNext();) {
            CircuitConnectable connectable = (CircuitConnectable) i.next();
            if (contexts.contains(connectable.getContextId())) {
                ((Set) SetUtils.putIfAbsent(result, new ConnectableKey(connectable), new HashSet())).add(connectable.getContextId());
            }
        }
        return result;
    }

    /** The groups follow the terminal; nothing is written back. */
    public void inverse(Object value) {
    }

    public Operand[] getOperands() {
        return new Operand[] { groups, nodes };
    }
}
