package portal.publishers;

import java.util.Iterator;

/**
 * Flushes all scalar cells in the current state.
 */
final class ScalarFlushTask implements Runnable {
    private Diagnostics state;

    /**
     * Instantiates a flush task for a given state.
     * @param state the source state.
     */
    ScalarFlushTask(final Diagnostics state) {
        this.state = state;
    }

    /**
     * Flushes all scalars in the state entries.
     */
    public final void run() {

        // Update remaining values
        for (Iterator i = state.messages.iterator(); i.hasNext(); ) {
            Result result;

            // Only scalar table cells are flushed
            if ((result = (Result)i.next()) instanceof ScalarTableCell) {
                ((ScalarTableCell)result)._scalar.flush();
            }
        }
    }
}
