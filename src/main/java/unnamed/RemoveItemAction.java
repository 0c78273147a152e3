package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the stored configuration named in the editor and takes the name off the list.
 */
final class RemoveItemAction implements ActionListener
{
    private final ListSelectionDialog dialog;

    RemoveItemAction(ListSelectionDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e)
    {
        String item = (String) dialog.comboModel.getSelectedItem();
        String name = item.trim();
        dialog.store.delete(dialog.moduleType, name);
        dialog.comboModel.removeElement(item);
        dialog.updateButtons();
    }
}
