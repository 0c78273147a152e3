package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Reads a map of connectables to flags as the set of connectables flagged true (ValidityCheck's
 * valid connectables). Guess: the shape of the result.
 */
final class CircuitPortsFactory
{
    private CircuitPortsFactory()
    {
    }

    static Publisher wrapPublisher(final Publisher flags)
    {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands)
            {
                final Set valid = new HashSet();
                final Map map = (Map) flags.getValue();
                for (final Iterator it = map.entrySet().iterator(); it.hasNext();) {
                    final Map.Entry entry = (Map.Entry) it.next();
                    if (Boolean.TRUE.equals(entry.getValue())) {
                        valid.add(entry.getKey());
                    }
                }
                return valid;
            }
        }, flags);
    }
}
