package portal.publishers;

import unnamed.Notifiable;

/**
 * Told when the source of a {@link ConvertingTable} changes; passes the change on to the table's
 * listeners.
 */
final class ConvertingTableUpdater implements Notifiable {
    private final ConvertingTable table;

    ConvertingTableUpdater(ConvertingTable table) {
        this.table = table;
    }

    public void update() {
        table.state.flush();
    }
}
