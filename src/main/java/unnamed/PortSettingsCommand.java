package unnamed;

import syviza.definition.Attributes;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;

/**
 * Loads and writes the RSTP setting of the two Ethernet channel ports (object instances 1 and 2,
 * truth values 1 = on, 2 = off) for the monitor.
 */
public final class PortSettingsCommand extends RemoteDataLoader {
    private final EthernetMonitor monitor;

    public PortSettingsCommand(String name, AddressableSource source, Locatable location, EthernetMonitor monitor) {
        super(name, source, location);
        if (monitor == null) {
            throw new NullPointerException();
        }
        this.monitor = monitor;
    }

    /** Asks for port 0 first and port 1 second; onResult reads them in that order. */
    protected final void onRefresh(Transaction transaction) {
        for (int port = 0; port < 2; port++) {
            transaction.add(new IntegerAttribute(getLocationStrict(), Attributes.rstpModel, port + 1));
        }
    }

    /** Writes the monitor's setting of both ports. */
    protected final void onInitialLoad(Transaction transaction) {
        for (int port = 0; port < 2; port++) {
            IntegerAttribute attribute = new IntegerAttribute(getLocationLenient(), Attributes.rstpModel, port + 1);
            attribute.setInt(monitor.isEnabled(port) ? 1 : 2);
            transaction.add(attribute);
        }
    }

    protected final void onResult(Object[] results) {
        for (int port = 0; port < 2 && port < results.length; port++) {
            monitor.setEnabled(port, ((IntegerAttribute) results[port]).getValue() == 1);
        }
        complete();
    }
}
