package unnamed;

/**
 * Told when the channel set is ready: loads the list model's entries for the alarmed contexts.
 */
final class AccessorAction implements Callback2 {
    private final ItemListModel3 model;

    AccessorAction(ItemListModel3 model) {
        this.model = model;
    }

    public final void fireModelChanged() {
        ItemListModel3.loadEntries(model);
    }
}
