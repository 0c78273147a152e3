package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The Save button's action: stores the values of the available table under the name in the
 * combo, adds the name to the combo when it is new, and updates the buttons.
 */
final class DeleteItemAction implements ActionListener {
    private final ListSelectionDialog dialog;

    DeleteItemAction(ListSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        String name = ((String) dialog.comboModel.getSelectedItem()).trim();
        List items = new ArrayList();
        TableModel available = dialog.availableTable.getModel();
        for (int i = 0; i < available.getRowCount(); i++) {
            Object value = available.getValueAt(i, 0);
            // Group headers are not Strings and are not stored.
            if (value instanceof String) {
                items.add(value);
            }
        }
        dialog.store.save(dialog.moduleType, name, new PreferenceKeySet(name, items));
        if (dialog.comboModel.getIndexOf(name) == -1) {
            dialog.comboModel.addElement(name);
        }
        dialog.comboModel.setSelectedItem(name);
        dialog.updateButtons();
    }
}
