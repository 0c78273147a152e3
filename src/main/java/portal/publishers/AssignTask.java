package portal.publishers;

import unnamed.Callback2;

/**
 * Commits the captured value to the owner's observed value.
 */
final class AssignTask implements Callback2 {
    public final void call() {
        owner.observed.commit(value);
    }

    AssignTask(final ValueEditor owner, final Object value) {
        this.owner = owner;
        this.value = value;
    }

    private ValueEditor owner;
    private Object value;
}
