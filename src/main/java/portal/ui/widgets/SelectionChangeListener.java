package portal.ui.widgets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps a row of a list editor selected when its row selection changes (a refreshed table drops
 * its selection); refreshing the table here would clear the selection again, without end.
 */
final class SelectionChangeListener implements ListSelectionListener {

    private final ListEditorWidget owner;

    SelectionChangeListener(ListEditorWidget owner) {
        this.owner = owner;
    }

    public final void valueChanged(ListSelectionEvent event) {
        owner.selectFirstRow();
    }
}
