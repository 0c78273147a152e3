package portal.config.circuits;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import syviza.definition.ObjectDefs;

import unnamed.Scope;

/**
 * The DPP limit of a module: its capacity limit setting, as a Long under the plain kind.
 */
final class ScopedOperation implements TwoWayOperation
{
    private final Publisher limit;

    ScopedOperation(Scope scope)
    {
        limit = scope.getCachedPublisher(ObjectDefs.capacityLimit);
    }

    public Object operate()
    {
        Map result = new HashMap();
        result.put(CircuitKind.plainKind, Long.valueOf(((Number) limit.getValue()).longValue()));
        return result;
    }

    /** The limit is set on its own screen; nothing is written back here. */
    public void inverse(Object value)
    {
    }

    public Operand[] getOperands()
    {
        return new Operand[] { limit };
    }
}
