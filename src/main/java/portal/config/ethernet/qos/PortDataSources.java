package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import portal.config.circuits.PortRange;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ColumnTable;
import portal.publishers.CombinedTable;
import portal.publishers.Dependency;
import portal.publishers.Operand;
import portal.publishers.ParameterMap;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Scope;
import unnamed.Slot;

import syviza.definition.Attributes;
import syviza.definition.ObjectDef;

/**
 * The port sets of a GEv3 board: its ports and channels grouped by their connection id
 * (CE_CONFIG_PORT_CONNECTION_ID). Slots with the same non-zero id are connected and form one set;
 * a slot with id 0 forms a set of its own.
 */
public final class PortDataSources {

    /**
     * The channel column of {@link #flowStatus(Scope)}: the channels (numbered from 1, as a set of
     * PortRange) that share the slot's connection id.
     */
    public static final Attribute CHANNEL_KEY = new BooleanAttribute("channel", true);

    private PortDataSources() {
    }

    /** The port sets, a list of sorted sets of slots, in the order of their connection ids. */
    public static Publisher portSet(Scope scope) {
        final GeV3PortAndChannelTable$CePortConfigTable ports = EthernetPortConfigs.loadPortConfigs(scope);
        return new OperationExpression(new TwoWayOperation() {
            public Object operate() {
                Map byId = new TreeMap();
                List result = new ArrayList();
                for (int row = 0; row < ports.getRowCount(); row++) {
                    Slot slot = (Slot) ports.port().getValue(row);
                    Object connection = ports.getValue(row, ports.connectionId());
                    int id = connection instanceof Decimal ? ((Decimal) connection).intValue() : 0;
                    if (id == 0) {
                        TreeSet single = new TreeSet();
                        single.add(slot);
                        result.add(single);
                        continue;
                    }
                    TreeSet set = (TreeSet) byId.get(CheckBoxSlotSelectorWidget.boxInteger(id));
                    if (set == null) {
                        set = new TreeSet();
                        byId.put(CheckBoxSlotSelectorWidget.boxInteger(id), set);
                    }
                    set.add(slot);
                }
                result.addAll(0, byId.values());
                return result;
            }

            /** The sets are read only. */
            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {ports};
            }
        });
    }

    /** Same as {@link #portSet(Scope)}. */
    public static Publisher portTableSource(Scope scope) {
        return portSet(scope);
    }

    /** The port sets numbered from 1 in the order of {@link #portSet(Scope)}: a map of Integer to set. */
    public static Publisher portStatusSource(Scope scope) {
        final Publisher sets = portSet(scope);
        return new OperationExpression(new TwoWayOperation() {
            public Object operate() {
                Map result = new TreeMap();
                int number = 1;
                for (Iterator i = ((List) sets.getValue()).iterator(); i.hasNext(); number++) {
                    result.put(CheckBoxSlotSelectorWidget.boxInteger(number), i.next());
                }
                return result;
            }

            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {sets};
            }
        });
    }

    /** The slots whose port configuration is disabled, as a sorted set. */
    public static Publisher portStatusPair(Scope scope) {
        final GeV3PortAndChannelTable$CePortConfigTable ports = EthernetPortConfigs.loadPortConfigs(scope);
        return new OperationExpression(new TwoWayOperation() {
            public Object operate() {
                TreeSet result = new TreeSet();
                for (int row = 0; row < ports.getRowCount(); row++) {
                    if (!Boolean.TRUE.equals(ports.getValue(row, ports.enabled()))) {
                        result.add(ports.port().getValue(row));
                    }
                }
                return result;
            }

            public void inverse(Object value) {
            }

            public Operand[] getOperands() {
                return new Operand[] {ports};
            }
        });
    }

    /**
     * The traffic flow of every port and channel, one row per slot: its instance, its slot
     * ({@link EthernetPortConfigs#PORT_KEY}), its group ({@link PortGroupColumn#GROUP}, the
     * connection id as a one-range set), its channels ({@link #CHANNEL_KEY}) and its QoS rule mode
     * (Attributes.RULE_MODE, ports only). An edited group sets the slot's connection id; an
     * edited channel gives the slot the channel's connection id (a new one while the channel has
     * none; 0 for no channel); an edited rule mode is written to the port.
     */
    public static ColumnTable flowStatus(Scope scope) {
        return new CombinedTable(new FlowStatus(EthernetPortConfigs.loadPortConfigs(scope),
            scope.getFilteredParameters(EthernetPortConfigs.portQuery(), new ObjectDef[] {Attributes.RULE_MODE})));
    }

    private static final class FlowStatus implements TableSchema {
        private final GeV3PortAndChannelTable$CePortConfigTable ports;
        private final ColumnTable modes;
        /** The rows last read, to tell which cells an edit changed. */
        private List last = new ArrayList();

        FlowStatus(GeV3PortAndChannelTable$CePortConfigTable ports, ColumnTable modes) {
            this.ports = ports;
            this.modes = modes;
        }

        public Attribute[] getColumns() {
            return new Attribute[] {ColumnTable.INSTANCE_COLUMN, EthernetPortConfigs.PORT_KEY, PortGroupColumn.GROUP, CHANNEL_KEY, Attributes.RULE_MODE};
        }

        public Dependency[] getRowDefinitions() {
            return new Dependency[] {ports, modes};
        }

        public Integer getRowLimit() {
            return null;
        }

        private int connection(int row) {
            Object id = ports.getValue(row, ports.connectionId());
            return id instanceof Decimal ? ((Decimal) id).intValue() : 0;
        }

        private int modeRow(Object instance) {
            for (int row = 0; row < modes.getRowCount(); row++) {
                if (instance != null && instance.equals(modes.getValue(row, ColumnTable.INSTANCE_COLUMN))) {
                    return row;
                }
            }
            return -1;
        }

        public List getRows() {
            List rows = new ArrayList();
            for (int row = 0; row < ports.getRowCount(); row++) {
                Slot slot = (Slot) ports.port().getValue(row);
                int id = connection(row);
                TreeSet channels = new TreeSet();
                for (int other = 0; other < ports.getRowCount(); other++) {
                    Slot channel = (Slot) ports.port().getValue(other);
                    if (channel != null && channel.isChannel() && (other == row || (id != 0 && connection(other) == id))) {
                        channels.add(new PortRange(channel.getChannelIndex() + 1));
                    }
                }
                Object instance = ports.instance().getValue(row);
                int mode = modeRow(instance);
                ParameterMap values = new ParameterMap();
                values.put(ColumnTable.INSTANCE_COLUMN, instance);
                values.put(EthernetPortConfigs.PORT_KEY, slot);
                values.put(PortGroupColumn.GROUP, new TreeSet(java.util.Collections.singleton(new PortRange(id))));
                values.put(CHANNEL_KEY, channels);
                values.put(Attributes.RULE_MODE, mode < 0 ? null : modes.getValue(mode, Attributes.RULE_MODE));
                rows.add(new Row(values));
            }
            last = rows;
            return rows;
        }

        /** The first number of a cell value: an Integer, a PortRange's minimum, or a set's first; -1 for none. */
        private static int number(Object value) {
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            }
            if (value instanceof PortRange) {
                return ((PortRange) value).getMin();
            }
            if (value instanceof java.util.Set && !((java.util.Set) value).isEmpty()) {
                return number(((java.util.Set) value).iterator().next());
            }
            return -1;
        }

        public List transformRows(List rows) {
            for (int index = 0; index < rows.size() && index < last.size() && index < ports.getRowCount(); index++) {
                Row edited = (Row) rows.get(index);
                Row read = (Row) last.get(index);
                int group = number(edited.get(PortGroupColumn.GROUP));
                if (group >= 0 && group != number(read.get(PortGroupColumn.GROUP))) {
                    ports.setValue(index, ports.connectionId(), new Decimal(group));
                }
                int channel = number(edited.get(CHANNEL_KEY));
                if (channel >= 0 && !edited.get(CHANNEL_KEY).equals(read.get(CHANNEL_KEY))) {
                    ports.setValue(index, ports.connectionId(), new Decimal(channel == 0 ? 0 : channelConnection(channel)));
                }
                Object mode = edited.get(Attributes.RULE_MODE);
                int modeRow = modeRow(edited.get(ColumnTable.INSTANCE_COLUMN));
                if (modeRow >= 0 && mode != null && !mode.equals(read.get(Attributes.RULE_MODE))) {
                    modes.setValue(modeRow, Attributes.RULE_MODE, mode);
                }
            }
            return null;
        }

        /** The connection id of the channel numbered from 1; a channel without one gets the next free id. */
        private int channelConnection(int channel) {
            int free = 1;
            int channelRow = -1;
            for (int row = 0; row < ports.getRowCount(); row++) {
                free = Math.max(free, connection(row) + 1);
                Slot slot = (Slot) ports.port().getValue(row);
                if (slot != null && slot.isChannel() && slot.getChannelIndex() + 1 == channel) {
                    channelRow = row;
                }
            }
            if (channelRow < 0) {
                return 0;
            }
            if (connection(channelRow) == 0) {
                ports.setValue(channelRow, ports.connectionId(), new Decimal(free));
                return free;
            }
            return connection(channelRow);
        }
    }
}
