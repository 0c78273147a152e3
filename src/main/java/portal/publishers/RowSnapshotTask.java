package portal.publishers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies the rows of a table as they read without the pending scalar values of a state: the
 * scalars are reset, the rows copied into the list, and the scalars set back to their values.
 */
final class RowSnapshotTask implements Runnable
{
    private final ColumnTable table;
    private final Diagnostics status;
    private final List rows;

    RowSnapshotTask(ColumnTable table, Diagnostics status, List rows)
    {
        this.table = table;
        this.status = status;
        this.rows = rows;
    }

    public final void run()
    {
        List scalars = new ArrayList();
        List values = new ArrayList();
        for (Iterator i = status.messages.iterator(); i.hasNext();)
        {
            Object result = i.next();
            if (result instanceof ScalarTableCell)
            {
                FlagPublisher scalar = ((ScalarTableCell) result)._scalar;
                scalars.add(scalar);
                values.add(scalar.isBound() ? new Object[] {scalar.getValue()} : null);
            }
        }
        status.closeScalars();
        rows.addAll(Row.getRows(table));
        for (int i = 0; i < scalars.size(); i++)
        {
            Object[] value = (Object[]) values.get(i);
            if (value != null)
            {
                ((FlagPublisher) scalars.get(i)).setValue(value[0]);
            }
        }
    }
}
