/*
 * When a terminal row is selected, scrolls it into view and copies that row's host name into the
 * panel's address field; a cleared selection, reported as row -1, changes nothing.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import wmt.common.app.HostEntry;

final class TerminalRowSelectionListener implements ListSelectionListener {

    private ConnectPanel owner;

    TerminalRowSelectionListener(ConnectPanel connectPanel) {
        owner = connectPanel;
    }

    public final void valueChanged(ListSelectionEvent event) {
        HostEntry terminalEntry;
        int i;
        if ((i = owner.serverTable.getSelectedRow()) >= 0) {
            owner.serverTable.scrollRectToVisible(owner.serverTable.getCellRect(i, 0, true));
            terminalEntry = (HostEntry) owner.tableModel.getValueAt(i, -1);
            owner.ipAddressField.setText(terminalEntry.getName());
        }
    }
}
