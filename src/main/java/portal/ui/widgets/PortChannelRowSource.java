/*
 * Row provider that turns a list of slots into check-box rows and turns edited rows back into a
 * set of selected slots. The ports publisher holds a List of Slot, and the selection publisher
 * holds a Set of Slot. indexBy groups port or channel slots by channel number and then by side.
 * transform(Object) builds one row per channel number, from 0 up to the highest, and checks each
 * cell whose slot is selected. transform(List, Object) reads the four check columns back, treats
 * each row's position as its channel number, and publishes the rebuilt set.
 */
package portal.ui.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import portal.publishers.Column;
import portal.publishers.ColumnRow;
import portal.publishers.Dependency;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.RowProvider;

import unnamed.IncrementOperation;
import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.ResourceKind;
import unnamed.SetUtils;
import unnamed.Slot;

final class PortChannelRowSource implements RowProvider {
    public PortChannelRowSource(Publisher ports, Publisher channels, Publisher selection) {
        this.ports = ports;
        this.channels = channels;
        this.selection = selection;
    }

    @Override
    public Dependency[] getDependencies() {
        return new Dependency[] {ports, channels, selection};
    }

    @Override
    public Integer getRowLimit() {
        return null;
    }

    @Override
    public List transform(List list, Object arg) {
        final PortSelectionWidget$PortsAndChannels columns = (PortSelectionWidget$PortsAndChannels) arg;
        // A fresh set: any slot whose cell is not checked in the given rows, including a slot with
        // no row at all, is left out of the published selection.
        final Set<Slot> selection = new HashSet<Slot>();
        final SortedMap<Integer, Map<Integer, Slot>> portlist = indexBy(ResourceKind.port);
        final SortedMap<Integer, Map<Integer, Slot>> channellist = indexBy(ResourceKind.channel);
        int number = 0;
        // The position serves as the channel number, which matches rows from transform(Object),
        // where row n holds channel n. Each of the four cells must hold a Boolean, as a null would
        // fail unboxing.
        for (Row row : (List<Row>) list) {
            // Sides 0, 1 and 2 of a port slot map to the port, primary and secondary columns;
            // channel slots use side 0 only.
            collect(portlist, number, ((Boolean)row.get(columns.port())), selection, 0);
            collect(portlist, number, ((Boolean) row.get(columns.portPrimary())), selection, 1);
            collect(portlist, number, ((Boolean)row.get(columns.portSecondary())), selection, 2);
            collect(channellist, number, ((Boolean) row.get(columns.channel())), selection, 0);
            number++;
        }
        this.selection.setValue(selection);
        // The result is the published selection, not a list.
        return null;
    }

    @Override
    public List transform(Object arg) {
        final PortSelectionWidget$PortsAndChannels columns = (PortSelectionWidget$PortsAndChannels) arg;
        final SortedMap<Integer, Map<Integer, Slot>> portlist = indexBy(ResourceKind.port);
        final SortedMap<Integer, Map<Integer, Slot>> channellist = indexBy(ResourceKind.channel);
        // The highest channel number over port and channel slots. lastKey throws on an empty map,
        // so there must be at least one channel slot.
        final int maxChannel = portlist.isEmpty() ? channellist.lastKey() : Math.max(portlist.lastKey(), channellist.lastKey());
        final List<Row> resultMaps = new ArrayList<Row>();
        // Example: port slots on channels 0 and 3 and a channel slot on channel 1 give maxChannel
        // 3 and four rows numbered 1 to 4. The row for channel 2 has no slots, so its cells are
        // false and its applicable sets are empty.
        for (int modelRow = 0; modelRow <= maxChannel; modelRow++) {
            ParameterMap parameters = new ParameterMap();
            // The displayed index is one-based, while channel numbers start at 0.
            parameters.put(columns.index(), new Decimal(modelRow + 1));
            fillCell(parameters, modelRow, portlist, 0, columns.port(), columns.applicablePortSlots());
            fillCell(parameters, modelRow, portlist, 1, columns.portPrimary(), columns.applicablePortSlots());
            fillCell(parameters, modelRow, portlist, 2, columns.portSecondary(), columns.applicablePortSlots());
            fillCell(parameters, modelRow, channellist, 0, columns.channel(), columns.applicableChannelSlots());
            resultMaps.add(new Row(parameters));
        }
        return resultMaps;
    }

    private void fillCell(
            ParameterMap parameters, int modelRow,
            SortedMap<Integer, Map<Integer, Slot>> ports, int column,
            Column result, ColumnRow applicable) {
        // Null when this channel has no slot of this kind.
        final Map<Integer, Slot> self =  ports.get(CheckBoxSlotSelectorWidget.boxInteger(modelRow));
        Slot port = null;
        if (self != null) {
            port = self.get(CheckBoxSlotSelectorWidget.boxInteger(column));
        }
        // Checked only when a slot exists for this channel and side and the current selection,
        // which must be a Set, contains it.
        parameters.put(result, IncrementOperation.toBoolean(port != null && ((Set) selection.getValue()).contains(port)));
        if (self == null) {
            parameters.put(applicable, new HashSet());
        } else {
            // The applicable column gets the sides present on this channel, such as {0, 2}; this
            // is the HashMap's live key set, not a copy.
            parameters.put(applicable, self.keySet());
        }
    }

    private static void collect(
            SortedMap<Integer, Map<Integer, Slot>> mapping, int number, boolean checked,
            Set<Slot> selection, int side) {
        if (checked) {
            // A checked cell with no slot behind it adds nothing.
            if (mapping.containsKey(CheckBoxSlotSelectorWidget.boxInteger(number))) {
                final Map<Integer, Slot> self = mapping.get(CheckBoxSlotSelectorWidget.boxInteger(number));
                final Slot port = self.get(CheckBoxSlotSelectorWidget.boxInteger(side));
                if (port != null) {
                    selection.add(port);
                }
            }
        }
    }

    /**
     * Example: a port slot on channel 2, side 1 lands at result[2][1]; a second slot of the same
     * kind, channel and side replaces the first.
     */
    private SortedMap<Integer, Map<Integer, Slot>> indexBy(ResourceKind kind) {
        final SortedMap<Integer, Map<Integer, Slot>> result = new TreeMap<Integer, Map<Integer, Slot>>();
        final List<Slot> ports = (List<Slot>) this.ports.getValue();
        for (Slot port : ports) {
            if (port.getKind() == kind) {
                final Map<Integer, Slot> self = (Map<Integer, Slot>) SetUtils.putIfAbsent(result, CheckBoxSlotSelectorWidget.boxInteger(port.getChannelNumber()), new HashMap<Integer, Slot>());
                self.put(CheckBoxSlotSelectorWidget.boxInteger(port.getSide()), port);
            }
        }
        return result;
    }

    private final Publisher ports;
    private final Publisher channels;
    private final Publisher selection;
}
