package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the fill button of an auto-fill panel while more than one row is selected; the event
 * may be null (a direct call to set the first state).
 */
final class SelectionEnabler implements ListSelectionListener {

    private final AutoFillPanel owner;

    SelectionEnabler(AutoFillPanel owner) {
        this.owner = owner;
    }

    public final void valueChanged(ListSelectionEvent event) {
        ListSelectionModel selection = owner.selectionModel;
        // An empty selection gives -1 for both indexes and so disables the button too.
        owner.fillButton.setEnabled(selection != null
            && selection.getMinSelectionIndex() != selection.getMaxSelectionIndex());
    }
}
