package portal.publishers;

import unnamed.Notifiable;

/**
 * Callback that refreshes a scroll controller when its source changes.
 */
final class ModelRefreshListener implements Notifiable {
    private DataRefresher owner;

    /**
     * Instantiates a structural change notifier for a given control.
     * @param owner the dependent control.
     */
    ModelRefreshListener(final DataRefresher owner) {
        this.owner = owner;
    }

    /**
     * Listens for changes in the underlying source and triggers a refresh of
     * the controller.
     */
    public final void execute() {
        // Runs on every notification from the source, with no check on what changed.
        owner.refresh();
    }
}
