package portal.publishers;

/**
 * A {@link ProgressTask} together with what a progress dialog listens to while it waits.
 */
public interface ProgressSource extends ProgressTask {

    /** @return The sources whose changes move the progress on. */
    Dependency[] getDependencies();

    /** Same as {@link #getTotal}. */
    default int getMaximum() {
        return getTotal();
    }
}
