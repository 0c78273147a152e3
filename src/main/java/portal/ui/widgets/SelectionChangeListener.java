package portal.ui.widgets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the buttons of a list editor when its row selection changes.
 */
final class SelectionChangeListener implements ListSelectionListener {

    private final ListEditorWidget owner;

    SelectionChangeListener(ListEditorWidget owner) {
        this.owner = owner;
    }

    public final void valueChanged(ListSelectionEvent event) {
        ListEditorWidget.updateControls(owner);
    }
}
