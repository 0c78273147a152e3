package portal.config.circuits;

import portal.publishers.Row;

import unnamed.Applicability;

/**
 * Eliminates unwanted records from the delivered maps.
 * In this case, records are eliminated if their remote endpoint is connected
 * and their {@link ConnectionDirection} is not {@link ConnectionDirection#BOTH}.
 */
final class ConnectedFilter
        implements Applicability {
    private MultiCastCircuitModuleTable table;

    /**
     * Constructs a ConnectedFilter for the specified MultiCastCircuitModuleTable.
     */
    ConnectedFilter(MultiCastCircuitModuleTable argTable) {
        super();
        table = argTable;
    }

    /**
     * Returns true if the row applies, false otherwise.
     * @see Applicability#applies(Object).
     */
    public boolean applies(Object argValue) {
        // A row is kept when its remote end is not connected, or when its direction is BOTH
        // regardless of connection.
        Row row = (Row) argValue;
        ConnectionDirection connectionDirection = (ConnectionDirection) row.get(table.direction());
        boolean developed = ((CircuitEndpoint) row.get(table.remote())).isConnected();

        return (!developed || connectionDirection == ConnectionDirection.BOTH);
    }
}
