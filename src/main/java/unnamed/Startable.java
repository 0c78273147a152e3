package unnamed;

/**
 * Something that is started once, on demand; {@link #started} tells whether it was.
 */
public abstract class Startable {

    /** Whether {@link #start} has run. */
    protected boolean started;

    /** Starts the work and marks this as started. */
    public void start() {
        started = true;
        onStart();
    }

    /** Does the work of starting. */
    protected abstract void onStart();
}
