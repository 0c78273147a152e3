/*
 * Action listener for a TributaryPanel's available list. It passes the selected values to the
 * panel's addTribs, refreshes the panel, then clears any selection that remains.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionRemoveListener implements ActionListener {
    private TributaryPanel tributaryPanel;

    private SelectionRemoveListener(TributaryPanel tributaryPanel, byte b) {
        this.tributaryPanel = tributaryPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // An empty selection does nothing, so addTribs is never called with an empty array from
        // here.
        if (!this.tributaryPanel.availableList.isSelectionEmpty()) {
            Object[] objectArray = this.tributaryPanel.availableList.getSelectedValues();
            TributaryPanel.addTribs(this.tributaryPanel, objectArray);
            TributaryPanel.refreshTribs(this.tributaryPanel);
            // Checked again because refreshTribs runs in between.
            if (!this.tributaryPanel.availableList.isSelectionEmpty()) {
                this.tributaryPanel.availableList.getSelectionModel().clearSelection();
            }
        }
    }

    SelectionRemoveListener(TributaryPanel tributaryPanel) {
        this(tributaryPanel, (byte)0);
    }
}
