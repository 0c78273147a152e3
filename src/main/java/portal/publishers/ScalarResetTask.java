package portal.publishers;

import java.util.Iterator;

/**
 * Resets the value on all scalars in the current state.
 */
final class ScalarResetTask implements Runnable {
    private Diagnostics state;

    /**
     * Instantiates a reset task for a given state.
     * @param state the source state.
     */
    ScalarResetTask(final Diagnostics state) {
        this.state = state;
    }

    /**
     * Resets all scalars in the state entries.
     */
    public final void run() {

        // Update remaining values
        for (Iterator i = state.messages.iterator(); i.hasNext(); ) {
            Result result;

            // Only scalar table cells are reset
            if ((result = (Result)i.next()) instanceof ScalarTableCell) {
                ((ScalarTableCell)result)._scalar.reset();
            }
        }
    }
}
