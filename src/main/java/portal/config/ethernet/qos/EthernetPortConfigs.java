package portal.config.ethernet.qos;

import portal.publishers.ColumnRow;
import portal.publishers.ColumnTable;
import portal.publishers.TableFilters;
import portal.publishers.SimpleColumnTable;

import unnamed.Scope;
import unnamed.Slot;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

/**
 * The Ethernet port configuration table of a GEv3 board: its column keys and its loading for a
 * scope. Rows are keyed by the port slot.
 */
public final class EthernetPortConfigs {
    /** A column-only instance of the table, for its column keys. */
    public static final GeV3PortAndChannelTable$CePortConfigTable configTable =
        (GeV3PortAndChannelTable$CePortConfigTable) SimpleColumnTable.forClass(GeV3PortAndChannelTable$CePortConfigTable.class);

    /** The port slot of a row. */
    public static final ColumnRow PORT_KEY = configTable.port();

    /** The port type of a row (an EthernetCePortType). */
    public static final ColumnRow TYPE_KEY = configTable.type();

    private EthernetPortConfigs() {
    }

    /** The port configuration rows of the scope's device. */
    public static GeV3PortAndChannelTable$CePortConfigTable loadPortConfigs(Scope scope) {
        return (GeV3PortAndChannelTable$CePortConfigTable) scope.getColumns(GeV3PortAndChannelTable$CePortConfigTable.class);
    }

    /** The port key rows (instance, port slot and type) of the scope's device. */
    public static GeV3PortAndChannelTable$PortKeyTable loadPortKeys(Scope scope) {
        return (GeV3PortAndChannelTable$PortKeyTable) scope.getColumns(GeV3PortAndChannelTable$PortKeyTable.class);
    }

    /** The port configuration rows of the scope's device for one port. */
    public static ColumnTable bindPortRows(Scope scope, Slot port) {
        return TableFilters.filter(loadPortConfigs(scope), PORT_KEY.getColumn(), port);
    }

    /** The link type key of every port of the scope's device, one row per port. */
    public static ColumnTable allPortData(Scope scope) {
        return scope.getParameters(new ObjectDef[] {ObjectDefinitions.linkTypeKey});
    }
}
