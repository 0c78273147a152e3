package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The connectables of a list publisher followed by the default (unconnected) connectable.
 */
final class ListAppendFunction implements ExpressionFunction
{
    private final Publisher list;

    ListAppendFunction(Publisher list)
    {
        this.list = list;
    }

    public final Object evaluate(Publisher[] operands)
    {
        List result = new ArrayList((Collection) list.getValue());
        result.add(CircuitConnectable.DEFAULT);
        return result;
    }
}
