package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;

/**
 * Called when the rows of a {@link CombinedTable} were edited: hands the rows to the table's
 * schema, which writes them to its sources. When the schema gives rows back (it refused the
 * edits), the table shows those. The table then reloads on the next change of its sources.
 */
final class CombinedTableNotifier implements Notifiable {
    private final CombinedTable table;

    CombinedTableNotifier(CombinedTable table) {
        this.table = table;
    }

    public void update() {
        List result = table.source.transformRows(new ArrayList((List) table.rowStore.getValue()));
        CombinedTable.access$800(table, false);
        if (result != null) {
            table.rowStore.setValue(new ArrayList(result));
        }
    }
}
