package unnamed;

import wmt.common.app.DiscoveryListener;
import wmt.common.app.HostEntry;

final class DiscoveredTerminalListener implements DiscoveryListener {

    private ConnectPanel owner;

    DiscoveredTerminalListener(ConnectPanel connectPanel) {
        owner = connectPanel;
    }


    /**
     * Each discovered terminal is added to the panel's table model.
     */
    public final void onTerminalDiscovered(HostEntry hostEntry) {
        owner.tableModel.addEntry(hostEntry);
    }

    /**
     * Discovery errors are only printed to standard output.
     */
    public final void onDiscoveryError() {
        System.out.println("DiscoveredTerminalTableModel.error");
    }
}
