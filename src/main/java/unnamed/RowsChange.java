package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Tells one listener of the report table what changed: the columns, or else the rows, from the
 * row count before the change (still in the model) to the new one.
 */
final class RowsChange implements ValueSink
{
    private final ItemTableModel model;
    private final boolean structureChanged;

    RowsChange(ItemTableModel model, boolean structureChanged)
    {
        this.model = model;
        this.structureChanged = structureChanged;
    }

    public final void accept(Object listener)
    {
        TableModelListener target = (TableModelListener) listener;
        if (structureChanged) {
            target.tableChanged(new TableModelEvent(model, TableModelEvent.HEADER_ROW));
            return;
        }
        int before = model.rowCount;
        int after = model.getRowCount();
        int common = Math.min(before, after);
        if (common > 0) {
            target.tableChanged(new TableModelEvent(model, 0, common - 1));
        }
        if (after > before) {
            target.tableChanged(new TableModelEvent(model, before, after - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
        } else if (before > after) {
            target.tableChanged(new TableModelEvent(model, after, before - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
        }
    }
}
