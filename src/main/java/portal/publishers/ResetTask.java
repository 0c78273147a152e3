/*
 * Completion listener that marks the owner editor's observed value as saved when refresh is
 * called.
 */
package portal.publishers;

import unnamed.RequestCompletionListener;

final class ResetTask implements RequestCompletionListener {
    public final void refresh() {
        owner.observed.markSaved();
    }

    ResetTask(final ValueEditor owner) {
        this.owner = owner;
    }

    private ValueEditor owner;
}
