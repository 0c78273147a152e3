package unnamed;

import portal.publishers.ParameterSet;

/**
 * Reads the rows of a request as one list: the provider's table for the request's key, whose
 * loader the refresh timer drives.
 */
final class ListRequestStrategy {
    private final TableObjectKey request;

    ListRequestStrategy(TableObjectKey request) {
        this.request = request;
    }

    /** The request's table from the provider; the timer refreshes the table's loader. */
    ParameterSet tableFrom(ProtocolFactory provider, RefreshTimer timer) {
        ParameterSet table = provider.tableFor(request);
        if (table instanceof DeviceHandle) {
            timer.attach(((DeviceHandle) table).getRoot());
        }
        return table;
    }
}
