package portal.config.circuits;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import syviza.definition.ProtocolObjects;

import unnamed.SetUtils;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

/**
 * The ports the circuits of the table use, per connectable: a map from the {@link ConnectableKey} of
 * each circuit end to a map from each port it uses to the circuit's id. With a terminal match
 * flag, only the ends on the terminal or its indoor unit (true) or only the others (false) count;
 * without one, every end counts.
 */
final class FilterFunction implements ExpressionFunction
{
    private final ColumnTable table;
    private final Boolean matchTerminal;

    FilterFunction(ColumnTable table, Boolean matchTerminal)
    {
        this.table = table;
        this.matchTerminal = matchTerminal;
    }

    public Object evaluate(Publisher[] operands)
    {
        Map result = new HashMap();
        for (int i = 0; i < table.getRowCount(); i++)
        {
            Object count = table.getValue(i, ProtocolObjects.portCount);
            for (int k = 0; k < CircuitProviders.CONFIGS.length; k++)
            {
                PortColumnTriple columns = CircuitProviders.CONFIGS[k];
                ContextId context = (ContextId) table.getValue(i, columns.firstColumn);
                Object start = table.getValue(i, columns.thirdColumn);
                if (context == null || start == null || count == null
                        || matchTerminal != null && context.isTerminalOrIdu() != matchTerminal.booleanValue())
                    continue;
                Map ports = (Map) SetUtils.putIfAbsent(result, new ConnectableKey(context,
                        (CircuitType) table.getValue(i, CircuitProviders.CONTEXT_ANY),
                        CircuitKind.fromCode(table.getValue(i, columns.secondColumn))), new HashMap());
                int first = ((Number) start).intValue();
                for (int port = first; port < first + ((Number) count).intValue(); port++)
                    ports.put(Integer.valueOf(port), table.getValue(i, ProtocolObjects.circuitId));
            }
        }
        return result;
    }
}
