package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the edited cell to the handler, then ends the cell edit so the table takes the new value.
 */
final class EditCommitListener implements ActionListener
{
    private final ButtonCellEditorBase owner;
    private final CellBrowseHandler handler;

    EditCommitListener(ButtonCellEditorBase owner, CellBrowseHandler handler)
    {
        this.owner = owner;
        this.handler = handler;
    }

    public final void actionPerformed(ActionEvent event)
    {
        handler.handle(owner.owner);
        owner.editor.stopCellEditing();
    }
}
