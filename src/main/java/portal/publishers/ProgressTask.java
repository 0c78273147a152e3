package portal.publishers;

/**
 * Work shown in a progress dialog: it reports how far it has come, runs (commits) once all it
 * waits for is there, and can be cancelled from the dialog.
 */
public interface ProgressTask extends Runnable {

    /** @return The number of steps in all. */
    int getTotal();

    /** @return The number of steps done. */
    int getProgress();

    /** Cancels the task: it does not run afterwards. */
    void cancel();

    /** @return The message of what failed, or null while nothing has. */
    String getError();
}
