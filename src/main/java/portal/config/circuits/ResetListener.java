/*
 * Stops table editing, then reconnects the circuits of every row in the editor's row set against
 * the provider's publisher.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener
{
    private CircuitEditorPanel editor;
    
    ResetListener( CircuitEditorPanel editor ) {
        this.editor = editor;
    }
    
    public final void actionPerformed(ActionEvent event ) {
        editor.table.stopEditing();
        CircuitMerger.connectCircuits( editor.rowSet,
                editor.provider.getPublisher(), CircuitEditorPanel.indexRange( editor.rowSet ));
    }

}
