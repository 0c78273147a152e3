package portal.publishers;

import unnamed.Notifiable;

/**
 * Callback that refreshes an operator node when its source changes.
 */
final class ReleaseListener implements Notifiable {
    private OperatorNode target;

    /**
     * Instantiates a refresh notifier for a given dispatcher.
     * @param target the dependent dispatcher.
     */
    ReleaseListener(final OperatorNode target) {
        this.target = target;
    }

    /**
     * Listens for changes in the underlying source and triggers a refresh of
     * the corresponding dispatcher.
     */
    public final void execute() {
        // Goes through the static rebind on the target rather than updateState.
        OperatorNode.rebind(target);
    }
}
