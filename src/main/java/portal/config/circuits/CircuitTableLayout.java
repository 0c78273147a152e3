package portal.config.circuits;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import portal.publishers.ColumnTable;
import portal.publishers.Row;

import wmt.common.framework.CircuitType;

/**
 * Reads the ends of the rows of the circuit table ({@link CircuitSupport#connectors}).
 */
final class CircuitTableLayout
{
    private CircuitTableLayout()
    {
    }

    /**
     * The index of the end of a row whose other end is a connectable of the given circuit type,
     * or null when neither end faces one.
     */
    static Integer findSide(Row row, CircuitType type)
    {
        for (int i = 0; i < CircuitSupport.connectors.length; i++)
        {
            Object peer = row.get(CircuitSupport.connectorAt(i).primary);
            if (peer instanceof CircuitConnectable && ((CircuitConnectable) peer).getCircuitType() == type)
            {
                return Integer.valueOf(i);
            }
        }
        return null;
    }

    /**
     * The ports the circuits of a table take, by connectable: a map of {@link CircuitConnectable}
     * to a sorted set of port numbers.
     */
    static Map getAllocations(ColumnTable circuits)
    {
        Map allocations = new HashMap();
        for (int i = 0; i < circuits.getRowCount(); i++)
        {
            for (int k = 0; k < CircuitSupport.connectors.length; k++)
            {
                Object end = circuits.getValue(i, CircuitSupport.connectors[k].primary);
                PortRange range = (PortRange) circuits.getValue(i, CircuitSupport.connectors[k].secondary);
                if (end == null || range == null)
                    continue;
                Set ports = (Set) allocations.get(end);
                if (ports == null)
                {
                    ports = new TreeSet();
                    allocations.put(end, ports);
                }
                ports.addAll(range.getValues());
            }
        }
        return allocations;
    }
}
