package unnamed;

import wmt.common.app.MainVariableManager;

/**
 * One status update of the start-up: a progress value and a message for the server picker's
 * progress display.
 */
public final class StatusTask {

    private final int direction;
    private final int progress;
    private final String message;

    /**
     * @param owner the application that reports the status.
     * @param direction non-zero while a connection is under way, zero when none is.
     * @param progress the progress, 0 to 100.
     * @param message the status message.
     */
    public StatusTask(final Object owner, final int direction, final int progress, final String message) {
        this.direction = direction;
        this.progress = progress;
        this.message = message;
    }

    /** Shows this status in the given server picker model. */
    final void applyTo(final MainVariableManager target) {
        target.setProgress(direction != 0, progress, message);
    }

    public final String toString() {
        return progress + "% " + message;
    }
}
