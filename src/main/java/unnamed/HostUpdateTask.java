package unnamed;

import javax.swing.SwingUtilities;

import wmt.common.app.AddressResolver;
import wmt.common.app.HostEntry;

/**
 * Looks up the address of a host off the event thread, then, on the event thread, shares its
 * description with the table rows of the same address: a described host updates those rows, an
 * undescribed one takes the description of the first described row.
 */
final class HostUpdateTask implements Runnable {

    /** Shared by all look-ups, so a name is looked up once. */
    private static final AddressResolver resolver = new AddressResolver();

    private final AddressTableModel model;
    private final HostEntry host;

    HostUpdateTask(AddressTableModel model, HostEntry host) {
        this.model = model;
        this.host = host;
    }

    public final void run() {
        host.resolve(resolver);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (host.hasDescription()) {
                    AddressTableModel.updateMatchingRows(model, host);
                } else {
                    AddressTableModel.fillFromMatchingRow(model, host);
                }
            }
        });
    }

    /** The table whose rows share the host's description. */
    final AddressTableModel getModel() {
        return model;
    }

    /** The host looked up. */
    final HostEntry getHost() {
        return host;
    }
}
