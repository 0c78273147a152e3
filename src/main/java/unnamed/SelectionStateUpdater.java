package unnamed;

/**
 * Moves the selection of an item panel when the selectable state of one of its items changes.
 */
final class SelectionStateUpdater implements Notifiable {

    private final SelectableItemPanel panel;
    private final ViewPanel item;

    SelectionStateUpdater(SelectableItemPanel panel, ViewPanel item) {
        this.panel = panel;
        this.item = item;
    }

    public final void update() {
        // An item that can no longer be selected gives up the selection; updateSelection keeps a
        // selection that is still selectable.
        panel.updateSelection();
    }
}
