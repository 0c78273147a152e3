package portal.publishers;

import unnamed.Callback2;

/**
 * Stops the owner's task.
 */
final class StopTask implements Callback2 {
    public final void call() {
        owner.task.stop();
    }

    StopTask(final ValueEditor owner) {
        this.owner = owner;
    }

    private ValueEditor owner;
}
