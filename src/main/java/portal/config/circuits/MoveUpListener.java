/*
 * Moves the selected row one place up by swapping it with the row above, then selects the row at
 * its new index.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveUpListener implements ActionListener
{
    private CircuitEditorPanel editor;
    
    MoveUpListener( CircuitEditorPanel editor ) {
        this.editor = editor;
    }
    
    public final void actionPerformed(ActionEvent event)
    {
        if ( !editor.upButton.isEnabled() )
            return;
        
        editor.table.stopEditing();
        int index = editor.table.getTable().getSelectedRow();
        // Row 0 cannot move up, and the index must still lie inside the row set.
        if ( index > 0 && index < editor.rowSet.getRowCount() )
        {
            CircuitAllocator.swapRanges( editor.rowSet, index, index - 1 );
            // addSelectionInterval adds to the current selection rather than replacing it.
            editor.table.getTable().getSelectionModel().addSelectionInterval( index - 1, index - 1 );
        }
    }

}
