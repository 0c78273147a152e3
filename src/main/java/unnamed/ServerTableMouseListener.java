package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import wmt.common.app.HostEntry;

/**
 * Connects to the terminal of a row of the connect panel's table on a double click; the single
 * click that comes first has already selected the row.
 */
final class ServerTableMouseListener extends MouseAdapter {

    private final ConnectPanel owner;

    ServerTableMouseListener(ConnectPanel owner) {
        this.owner = owner;
    }

    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2 && owner.serverTable.getSelectedRow() >= 0) {
            // The row's terminal, also when the row was selected before the address was typed.
            owner.ipAddressField.setText(((HostEntry) owner.tableModel.getValueAt(owner.serverTable.getSelectedRow(), -1)).getName());
            owner.requestConnect();
        }
    }
}
