/*
 * Stops table editing, captures the selected rows and hands them to an IndexUpdater that
 * TransactionManager runs later.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.TransactionManager;

final class SelectionActionListener implements ActionListener
{
    final CircuitEditorPanel editor;

    SelectionActionListener( CircuitEditorPanel editor ) {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event ) {
        editor.table.stopEditing();
        // Read now, so the deferred update uses the selection as it was when the action fired.
        int[] newSelection = editor.table.getTable().getSelectedRows();
        TransactionManager.runLater( new IndexUpdater( this, newSelection ) );
    }

}
