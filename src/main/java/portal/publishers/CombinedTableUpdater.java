package portal.publishers;

import unnamed.Notifiable;

/**
 * Told when the sources of a {@link CombinedTable}'s rows change: the table reloads its rows,
 * unless it holds local edits.
 */
final class CombinedTableUpdater implements Notifiable {
    private final CombinedTable table;

    CombinedTableUpdater(CombinedTable table) {
        this.table = table;
    }

    public void update() {
        CombinedTable.access$1100(table);
    }
}
