/*
 * Feeds terminals found by a finder into the ConnectPanel's table model, one row per found host,
 * and only prints a message to standard output on failure.
 */
package unnamed;

import wmt.common.app.FinderListener;
import wmt.common.app.HostEntry;

final class DiscoveredTerminalListener implements FinderListener {

    private ConnectPanel owner;

    DiscoveredTerminalListener(ConnectPanel connectPanel) {
        owner = connectPanel;
    }


    public final void onServerFound(HostEntry hostEntry) {
        owner.tableModel.addRow(hostEntry);
    }

    public final void onFailed() {
        System.out.println("DiscoveredTerminalTableModel.error");
    }
}
