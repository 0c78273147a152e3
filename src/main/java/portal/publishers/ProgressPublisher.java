package portal.publishers;

/**
 * Publishes how far a background task has come (the number of steps done, as an Integer). The
 * task runs while the publisher runs: an error stops it, and the error shows in the diagnostics.
 */
public final class ProgressPublisher extends ForwardingPublisher {

    private volatile boolean running = true;

    public ProgressPublisher() {
        super(new FlagPublisher(Integer.valueOf(0)));
    }

    /** @return Whether the task is to go on. */
    public boolean isRunning() {
        return running;
    }

    /** Publishes the number of steps done. */
    public void setProgress(int steps) {
        ((FlagPublisher) source).setValue(Integer.valueOf(steps));
    }

    /** Stops the task with an error. */
    public void setError(final String message) {
        running = false;
        ((FlagPublisher) source).setState(new Diagnostics(new Result() {
            public String getMessage() {
                return message;
            }
        }));
    }
}
