/*
 * Collects the local port values of every bundle row whose remote endpoint is connected and
 * returns them as one sorted list without duplicates. For example, connected rows with ports {3,4}
 * and {4,5} give [3,4,5]. The operands are ignored, and the table supplies both column indexes.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;

final class PortCollector implements ExpressionFunction
{
    private portal.publishers.ColumnTable bundleSource;
    private MultiCastCircuitModuleTable table;

    PortCollector(final CrossContextCircuitEditor cp, final portal.publishers.ColumnTable s, final MultiCastCircuitModuleTable table)
    {
        bundleSource = s;
        this.table = table;
    }

    public Object evaluate(final portal.publishers.Publisher[] args)
    {
        final Set allMapped = new TreeSet();
        for (int i = 0; i < bundleSource.getRowCount(); i++)
        {
            if (((CircuitEndpoint) bundleSource.getValue(i, table.remote()))
                .isConnected())
            {
                allMapped.addAll(((CircuitRange) bundleSource.getValue(i,
                        table.localPort())).getRange().getValues());
            }
        }

        return new ArrayList(allMapped);
    }
}
