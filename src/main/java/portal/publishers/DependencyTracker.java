package portal.publishers;

import unnamed.Notifiable;

/**
 * Watches dependencies for an owner: runs a task when one of them changes, and tells the owner's
 * listeners.
 */
public class DependencyTracker extends FlagPublisher {

    /** Runs the task whenever one of the dependencies changes (while this has listeners). */
    public void track(Notifiable task, Dependency... dependencies) {
        bind(dependencies, task);
    }

    /** Same as {@link #hasChanged}. */
    public boolean isChanged() {
        return hasChanged();
    }
}
