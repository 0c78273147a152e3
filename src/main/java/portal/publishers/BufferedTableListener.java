package portal.publishers;

import unnamed.Callback2;

/**
 * Told when the source of a {@link BufferedTable} changes; the table then moves its used rows to
 * the top.
 */
final class BufferedTableListener implements Callback2 {
    private final BufferedTable table;

    BufferedTableListener(BufferedTable table) {
        this.table = table;
    }

    public void update() {
        BufferedTable.sourceChanged(table);
    }
}
