package portal.publishers;

import unnamed.Callback2;

/**
 * Stops the owner's task.
 */
final class ClearTask implements Callback2 {
    public final void call() {
        owner.task.stop();
    }

    ClearTask(final ValueEditor owner) {
        this.owner = owner;
    }

    private ValueEditor owner;
}
