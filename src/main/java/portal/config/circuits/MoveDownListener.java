/*
 * Moves the selected row of the editor's table one place down by swapping it with the next row,
 * then selects the row at its new index.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveDownListener implements ActionListener
{
    private CircuitEditorPanel editor;
    
    MoveDownListener( CircuitEditorPanel editor ) {
        this.editor = editor;
    }

    public final void actionPerformed(ActionEvent event )
    {
        // Ignores the action while the down button is disabled.
        if ( !editor.downButton.isEnabled() )
            return;
        
        editor.table.stopEditing();
        int index = editor.table.getTable().getSelectedRow();
        // -1 means no row is selected, and the last row has no row below it.
        if ( index != -1 && index + 1 < editor.rowSet.getRowCount() )
        {
            CircuitAllocator.swapRanges( editor.rowSet, index, index + 1 );
            // addSelectionInterval adds to the current selection rather than replacing it.
            editor.table.getTable().getSelectionModel().addSelectionInterval( index + 1, index + 1 );
        }
    }

}
