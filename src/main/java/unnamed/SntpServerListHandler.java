package unnamed;

import javax.swing.table.TableModel;

/**
 * The condition of the SNTP server list note: true while no server is entered.
 */
final class SntpServerListHandler implements StateCheck {

    private final SntpSettingsPanel owner;
    private final TableModel servers;

    SntpServerListHandler(SntpSettingsPanel owner, TableModel servers) {
        this.owner = owner;
        this.servers = servers;
    }

    public final boolean evaluate() {
        return servers.getRowCount() == 0;
    }
}
