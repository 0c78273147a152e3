package portal.config.circuits;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

import syviza.definition.Definitions;

import unnamed.Scope;

/**
 * The name operation of a module with modes: the names the module gives its sub-connectables,
 * one row of its circuit name table per kind in code order; an empty name is no entry. Names
 * written go back to the rows of their kinds.
 */
final class ModeOperand implements TwoWayOperation
{
    private final ColumnTable names;

    ModeOperand(Scope scope)
    {
        names = scope.getParameters(Definitions.circuitName);
    }

    public Object operate()
    {
        Map result = new HashMap();
        for (int i = 0; i < names.getRowCount() && i < CircuitKind.count(); i++)
        {
            Object name = names.getValue(i, Definitions.circuitName);
            if (name != null && name.toString().length() > 0)
                result.put(CircuitKind.ofIndex(i), name.toString());
        }
        return new NameMapper(result);
    }

    public void inverse(Object value)
    {
        NameMapper mapper = (NameMapper) value;
        for (int i = 0; i < names.getRowCount() && i < CircuitKind.count(); i++)
        {
            if (mapper._nameMap.containsKey(CircuitKind.ofIndex(i)))
                names.setValue(i, Definitions.circuitName, mapper._nameMap.get(CircuitKind.ofIndex(i)));
        }
    }

    public Operand[] getOperands()
    {
        return new Operand[] { names };
    }
}
