package portal.publishers;

import unnamed.Notifiable;

/**
 * Callback that updates an operator node when its source changes.
 */
final class RefreshListener implements Notifiable {
    private OperatorNode target;

    /**
     * Instantiates a refresh notifier for a given selector.
     * @param target the dependent selector.
     */
    RefreshListener(final OperatorNode target) {
        this.target = target;
    }

    /**
     * Listens for changes in the underlying source and triggers a refresh of
     * the corresponding selector.
     */
    public final void execute() {
        // The target recomputes its state each time the source notifies.
        target.updateState();
    }
}
