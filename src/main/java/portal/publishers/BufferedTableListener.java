package portal.publishers;

import unnamed.Notifiable;

/**
 * Told when the source of a {@link BufferedTable} changes; the table then moves its used rows to
 * the top.
 */
final class BufferedTableListener implements Notifiable {
    private final BufferedTable table;

    BufferedTableListener(BufferedTable table) {
        this.table = table;
    }

    public void update() {
        BufferedTable.sourceChanged(table);
    }
}
