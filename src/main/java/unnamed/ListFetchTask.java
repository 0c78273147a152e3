package unnamed;

import java.util.List;

/**
 * Runs when the nodes or the filter of a circuit list change: the list items are built again from
 * the current node tree. Nothing is built until the tree and the filter hold values.
 */
final class ListFetchTask implements Notifiable {
    private final CircuitListPanel panel;

    ListFetchTask(CircuitListPanel panel) {
        this.panel = panel;
    }

    public final void call() {
        if (panel.tagSource.hasValue() && panel.filter.hasValue()) {
            CircuitListPanel.rebuildItems(panel, (List) panel.tagSource.getValue());
        }
    }
}
