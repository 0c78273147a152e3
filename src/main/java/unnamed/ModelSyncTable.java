package unnamed;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

/**
 * The table of a {@link ReportTablePanel}: when its model's columns change, the panel sizes the
 * columns to their content again.
 */
final class ModelSyncTable extends JTable
{
    private final ReportTablePanel owner;

    ModelSyncTable(ReportTablePanel owner)
    {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent event)
    {
        super.tableChanged(event);
        // The owner is not yet set while the table itself is being built.
        if (owner != null && (event == null || event.getFirstRow() == TableModelEvent.HEADER_ROW)) {
            owner.sizeColumns();
        }
    }
}
