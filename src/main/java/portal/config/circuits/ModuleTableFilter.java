/*
 * Decides whether a pair of module-table row (_x) and column (_y) applies. The checks run in this
 * order.
 */
package portal.config.circuits;

import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.Pair;

final class ModuleTableFilter implements Applicability
{
    private MultiCastCircuitModuleTable table;

    ModuleTableFilter(MultiCastCircuitModuleTable table)
    {
        this.table = table;
    }

    public final boolean applies(Object item)
    {
        Pair mapping = (Pair) item;
        Row row   = (Row)
            mapping._x;
        // A row whose direction is BOTH never applies, whatever the column. The name column
        // applies next. The direction column applies when the row's directionModifyable flag is
        // true. Any other column applies unless the remote endpoint's connectable is fixed.
        if (ConnectionDirection.BOTH.equals(row.valueAt (table.direction ())))
        {
            return false;
        }
        if (table.name ().equals (mapping._y))
        {
            return true;
        }
        if (table.direction ().equals (mapping._y))
        {
            return (Boolean) row.valueAt (table.directionModifyable ());
        }
        CircuitConnectable losite = ((CircuitEndpoint) row.valueAt 
                (table.remote ())).getConnectable ();
        if (CircuitEditor.isFixed (losite))
        {
            return false;
        }
        return true;
    }
}
