package unnamed;

/**
 * Refresh callback that ignores every change; it only keeps the selection value attached while
 * the panel shows. The panel argument is not kept.
 */
final class NoOpRefreshCallback implements Notifiable {

    NoOpRefreshCallback(SelectionEditorPanel panel) {
    }

    public final void update() {
        // Nothing to refresh.
    }
}
