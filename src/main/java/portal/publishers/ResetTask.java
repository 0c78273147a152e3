package portal.publishers;

import unnamed.Refreshable2;

/**
 * Clears the modified flag on refresh without changing the value.
 */
final class ResetTask implements Refreshable2 {
    public final void refresh() {
        owner.observed.markSaved();
    }

    ResetTask(final ValueEditor owner) {
        this.owner = owner;
    }

    private ValueEditor owner;
}
