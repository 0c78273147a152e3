package portal.config.circuits;

import java.util.Iterator;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.Applicability;
import unnamed.FrameworkNode;
import unnamed.Scope;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

/**
 * Filter of the circuit view's connectable list: passes a node of the terminal when its context
 * holds connectables of one of the view's circuit types; when circuits may cross contexts, the
 * contexts below the node count as well.
 */
final class ConnectableContextFilter implements Applicability
{
    private final ConnectableIndex index;
    private final List types;
    private final boolean crossContext;

    private ConnectableContextFilter(ConnectableIndex index, List types, boolean crossContext)
    {
        this.index = index;
        this.types = types;
        this.crossContext = crossContext;
    }

    /** The filter, made again whenever the terminal's connectables change. */
    static Publisher createScalar(Scope scope, List types, boolean crossContext)
    {
        Publisher index = ConnectableIndex.create(scope);
        return new OperationExpression(new Builder(index, types, crossContext), index);
    }

    public final boolean applies(Object item)
    {
        FrameworkNode node = (FrameworkNode) item;
        if (holdsConnectables(node.getType()))
            return true;
        if (crossContext)
        {
            for (Iterator i = node.getDescendantTypes().iterator(); i.hasNext();)
            {
                if (holdsConnectables((ContextId) i.next()))
                    return true;
            }
        }
        return false;
    }

    private boolean holdsConnectables(ContextId context)
    {
        for (Iterator i = types.iterator(); i.hasNext();)
        {
            if (!index.getByTranslated(context, (CircuitType) i.next(), null).isEmpty())
                return true;
        }
        return false;
    }

    /** Makes the filter from the index's current value. */
    private static final class Builder implements ExpressionFunction
    {
        private final Publisher index;
        private final List types;
        private final boolean crossContext;

        Builder(Publisher index, List types, boolean crossContext)
        {
            this.index = index;
            this.types = types;
            this.crossContext = crossContext;
        }

        public Object evaluate(Publisher[] operands)
        {
            return new ConnectableContextFilter((ConnectableIndex) index.getValue(), types, crossContext);
        }
    }
}
