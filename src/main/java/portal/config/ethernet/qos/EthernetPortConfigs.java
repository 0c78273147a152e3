package portal.config.ethernet.qos;

import portal.publishers.BundleEntry;
import portal.publishers.Cell;
import portal.publishers.ColumnPublisher;
import portal.publishers.ColumnRow;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.TableFilters;
import portal.publishers.TableOwner;
import portal.publishers.SimpleColumnTable;
import portal.publishers.TypeIndex;

import unnamed.Applicability;
import unnamed.Decimal;
import unnamed.IntValue;
import unnamed.MergedSeries;
import unnamed.ResourceKind;
import unnamed.Scope;
import unnamed.Slot;

import syviza.definition.EthernetCePortType;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import syviza.definition.ObjectDefinitions;

import wmt.common.framework.ModuleType;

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

    /**
     * Leaves out of a filtered table (see Scope.getFilteredParameters) the rows whose instance is not
     * one of the board's Ethernet ports (a channel); the instance gives the slot as on a GEv3 board.
     */
    private static final Applicability PORT_QUERY = new Applicability() {
        public boolean applies(Object row) {
            Object instance = ((portal.publishers.Row) row).getValue(ColumnTable.INSTANCE_COLUMN);
            return !(instance instanceof IntValue && Slot.findFor(ModuleType.DAC_GE3, (IntValue) instance).isPort());
        }
    };

    private EthernetPortConfigs() {
    }

    /** The filter of the port rows: see {@link #PORT_QUERY}. */
    public static Applicability portQuery() {
        return PORT_QUERY;
    }

    /** The port configuration rows of the scope's device, each with its port slot. */
    public static GeV3PortAndChannelTable$CePortConfigTable loadPortConfigs(Scope scope) {
        return (GeV3PortAndChannelTable$CePortConfigTable) TableOwner.bind(withPortIdentity(
            scope.getColumns(GeV3PortAndChannelTable$CePortConfigTable.class)), GeV3PortAndChannelTable$CePortConfigTable.class);
    }

    /**
     * The port key rows (instance, port slot and type) of the scope's device: its port
     * configuration rows, whose port and type are those keys (PORT_KEY, TYPE_KEY).
     */
    public static GeV3PortAndChannelTable$PortKeyTable loadPortKeys(Scope scope) {
        return loadPortConfigs(scope);
    }

    /**
     * The rows of a port table with each row's port slot (PORT_KEY), which the device does not
     * send: the slot its instance gives on a GEv3 board, as in {@link #PORT_QUERY}.
     */
    public static ParameterSet withPortIdentity(ColumnTable table) {
        PortIdentityTable ported = new PortIdentityTable(table);
        TypeIndex port = new TypeIndex() {
            public Object getValue(Cell cell) {
                Object instance = cell.getValue(ColumnTable.INSTANCE_COLUMN);
                return instance instanceof IntValue ? Slot.findFor(ModuleType.DAC_GE3, (IntValue) instance) : Slot.NONE;
            }

            /** The port slot follows the instance. */
            public boolean setValue(Cell cell, Object value) {
                return false;
            }
        };
        ported.setColumn(PORT_KEY.getColumn(), port);
        return ported;
    }

    /** A port table with its port slot column, still a parameter set as the table it reads. */
    private static final class PortIdentityTable extends ColumnPublisher implements ParameterSet {
        private final ColumnTable source;

        PortIdentityTable(ColumnTable source) {
            super(source);
            this.source = source;
        }

        public void setTitle(String title) {
            if (source instanceof ParameterSet) {
                ((ParameterSet) source).setTitle(title);
            }
        }
    }

    /** The port configuration rows of the scope's device for one port. */
    public static ColumnTable bindPortRows(Scope scope, Slot port) {
        return TableFilters.filter(loadPortConfigs(scope), PORT_KEY.getColumn(), port);
    }

    /** The link type key of every port of the scope's device, one row per port. */
    public static ColumnTable allPortData(Scope scope) {
        return scope.getParameters(new ObjectDef[] {ObjectDefinitions.linkTypeKey});
    }

    /**
     * The number of the scope's ports of the kind (Ethernet ports, or channels) that are fitted,
     * that is whose port type is not NotAvailable, as a Decimal.
     */
    public static Publisher portMetricsMapped(Scope scope, final ResourceKind kind) {
        final GeV3PortAndChannelTable$PortKeyTable keys = loadPortKeys(scope);
        return new OperationExpression(new TwoWayOperation() {
            public Object operate() {
                int count = 0;
                for (int row = 0; row < keys.getRowCount(); row++) {
                    Slot port = (Slot) keys.port().getValue(row);
                    boolean ofKind = kind == ResourceKind.channel ? port.isChannel() : port.isPort();
                    if (ofKind && keys.type().getValue(row) != EthernetCePortType.NotAvailable) {
                        count++;
                    }
                }
                return new Decimal(count);
            }

            /** A count is read only. */
            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {keys};
            }
        });
    }

    /**
     * The configuration rows of one port of the scope's device with the port's status (link up,
     * speed and duplex: the status objects of ObjectDefs; a channel's state), read again every few
     * seconds.
     */
    public static ColumnTable bindStatusRows(Scope scope, Slot port) {
        return TableFilters.filter(MergedSeries.unionAll(loadPortConfigs(scope), scope.getTimedParameters(new ObjectDef[] {
            ObjectDefs.portStatus, ObjectDefs.portInfo, ObjectDefs.portExtraInfo, syviza.definition.ParameterDefinitions.PORT_STATE})),
            PORT_KEY.getColumn(), port);
    }

    /** The configuration row of one port of the scope's device, read and written in place. */
    public static Cell bindConfigRows(Scope scope, Slot port) {
        return new BundleEntry(bindPortRows(scope, port), 0);
    }

    /** Same as {@link #bindConfigRows}: the port's row as a cell. */
    public static Cell cellFor(Scope scope, Slot port) {
        return bindConfigRows(scope, port);
    }

    /**
     * The link quality counter of every port of the scope's device, read every few seconds, with
     * each row's port slot under {@link #PORT_KEY}.
     */
    public static ColumnTable portCounters(Scope scope) {
        return MergedSeries.unionAll(loadPortKeys(scope), scope.getTimedParameters(new ObjectDef[] {ObjectDefs.LINK_QUALITY}));
    }
}
