/*
 * Presents the port/VLAN tag table as a derived table with one row per source row, holding the
 * port slot, its VLAN ranges as a set and an integer group value. getRows reads the source table
 * together with the LAG_CONFIG value publisher. transformRows takes edited rows back, publishes
 * their highest group value and, unless that value is 1, writes one of two fixed tag presets into
 * each matching source row; markSelected then resets unpaired slots. The static factories wrap the
 * schema in a CombinedTable and build group-operation publishers over it.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.config.circuits.CircuitResolver;
import portal.config.circuits.PortRange;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.CombinedTable;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import portal.publishers.WidgetUpdateListener;

import unnamed.IncrementOperation;
import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Scope;
import unnamed.Slot;

import syviza.definition.AcceptedVlanFrameType;
import syviza.definition.EgressTagState;
import syviza.definition.PortAttributeKeys;
import syviza.definition.Tagging;

public final class PortGroupColumn implements TableSchema {
    /**
     * Integer column holding each row's group value: either 1 or the current value of the value
     * publisher.
     */
    public static final Attribute ENABLED;
    public static final Attribute DEFAULT_OPTION;
    /**
     * Column holding the row's VLAN ranges as a sorted set of PortRange.
     */
    public static final Attribute GROUP;
    /**
     * One-element set used as the ingress tag in all three presets.
     */
    private static final SortedSet ETHERTYPE_SET;
    /**
     * Preset written into a source row whose range set totals exactly one VLAN; getRows also tests
     * rows against it.
     */
    private static final Row ENABLED_FILTER;
    /**
     * Preset written for range sets larger than one VLAN; it differs from the enabled preset in
     * frame type, tagging, egress state and flag.
     */
    private static final Row DISABLED_FILTER;
    /**
     * Preset that markSelected writes into rows with unpaired slots. Only this preset also sets
     * VLAN_RANGE 0-4095 and circuit index one.
     */
    private static final Row RANGE_FILTER;

    static {
        ENABLED = new BooleanAttribute(true);
        DEFAULT_OPTION = EthernetPortConfigs.PORT_KEY;
        GROUP = new BooleanAttribute("group", true);
        new BooleanAttribute(true);
        // 33024 is 0x8100, the 802.1Q tag protocol identifier
        ETHERTYPE_SET = new TreeSet(Arrays.asList(new Integer[] { CheckBoxSlotSelectorWidget.boxInteger(33024) }));
        final ParameterMap enabledParams = new ParameterMap();
        enabledParams.put(PortAttributeKeys.ACCEPTED_VLAN_FRAME_TYPE, AcceptedVlanFrameType.onlyTagged);
        enabledParams.put(TagMapper.INGRESS_TAG, PortGroupColumn.ETHERTYPE_SET);
        enabledParams.put(PortAttributeKeys.TAGGING, Tagging.all);
        enabledParams.put(PortAttributeKeys.EGRESS_TAG_STATE, EgressTagState.tag0);
        enabledParams.put(TagMapper.EGRESS_TAG, CheckBoxSlotSelectorWidget.boxInteger(33024));
        enabledParams.put(PortAttributeKeys.FLAG, IncrementOperation.toBoolean(true));
        ENABLED_FILTER = new Row(enabledParams);
        final ParameterMap disabledParams = new ParameterMap();
        disabledParams.put(PortAttributeKeys.ACCEPTED_VLAN_FRAME_TYPE, AcceptedVlanFrameType.all);
        disabledParams.put(TagMapper.INGRESS_TAG, PortGroupColumn.ETHERTYPE_SET);
        disabledParams.put(PortAttributeKeys.TAGGING, Tagging.onlyUntagged);
        disabledParams.put(PortAttributeKeys.EGRESS_TAG_STATE, EgressTagState.popOuterTag);
        disabledParams.put(TagMapper.EGRESS_TAG, CheckBoxSlotSelectorWidget.boxInteger(33024));
        disabledParams.put(PortAttributeKeys.FLAG, IncrementOperation.toBoolean(false));
        DISABLED_FILTER = new Row(disabledParams);
        final ParameterMap rangeParams = new ParameterMap();
        rangeParams.put(PortAttributeKeys.ACCEPTED_VLAN_FRAME_TYPE, AcceptedVlanFrameType.onlyTagged);
        rangeParams.put(TagMapper.INGRESS_TAG, PortGroupColumn.ETHERTYPE_SET);
        rangeParams.put(PortAttributeKeys.TAGGING, Tagging.onlyUntagged);
        rangeParams.put(PortAttributeKeys.EGRESS_TAG_STATE, EgressTagState.tag0);
        rangeParams.put(TagMapper.EGRESS_TAG, CheckBoxSlotSelectorWidget.boxInteger(33024));
        rangeParams.put(PortAttributeKeys.VLAN_RANGE, "0-4095");
        rangeParams.put(PortAttributeKeys.FLAG, IncrementOperation.toBoolean(false));
        rangeParams.put(PortAttributeKeys.CIRCUIT_INDEX, Decimal.ONE);
        RANGE_FILTER = new Row(rangeParams);
        new HashMap();
    }

    /**
     * source is the tag table. value is the publisher whose Decimal is read in getRows and
     * overwritten in transformRows.
     */
    private PortGroupColumn(final ColumnTable source, final Publisher value) {
        this.source = source;
        this.value = value;
    }

    public final Attribute[] getColumns() {
        return new Attribute[] { PortGroupColumn.DEFAULT_OPTION, PortGroupColumn.GROUP, PortGroupColumn.ENABLED };
    }

    @Override
    public final Dependency[] getRowDefinitions() {
        // Both the source table and the value publisher are listed as inputs to the rows.
        return new Dependency[] { this.source, this.value };
    }

    @Override
    public final List getRows() {
        final List list = new ArrayList();
        // The publisher must hold a Decimal; it is read once and given to every row that is not
        // standalone.
        final int intValue = ((Decimal) this.value.get()).intValue();
        // Computed once before the loop, so every row is judged against the same side flag.
        final boolean hasEnabledCircuit = this.hasEnabledCircuit();
        final Iterator<Cell> iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.source));
        while (iterator.hasNext()) {
            final Cell cell = iterator.next();
            final ParameterMap parameterMap = new ParameterMap();
            // first() below throws on an empty set, so VLAN_RANGE must parse to at least one
            // range.
            final SortedSet ranges = PortRange.createRanges((String) cell.get(PortAttributeKeys.VLAN_RANGE), 1);
            // a row gets the value 1 unless it is unpaired while some row has a side,
            // or its circuit index starts its range and it matches one of the filters
            boolean standalone;
            if (((Slot) cell.get(PortGroupColumn.DEFAULT_OPTION)).isUnpaired() && hasEnabledCircuit) {
                standalone = false;
            }
            else if (((Decimal) cell.get(PortAttributeKeys.CIRCUIT_INDEX)).intValue() - 1
                    == ((PortRange) ranges.first()).getMin()) {
                // Worked case: if the first range's min is 10, a CIRCUIT_INDEX of 11 passes the
                // check above and the row is tested against the presets; an index of 5 makes it
                // standalone.
                final Row row = new Row(cell);
                if (PortGroupColumn.ENABLED_FILTER.matches(row)) {
                    standalone = false;
                }
                else if (PortGroupColumn.DISABLED_FILTER.matches(row)) {
                    standalone = false;
                }
                else {
                    standalone = true;
                }
            }
            else {
                standalone = true;
            }
            // For example, with a published value of 3, a preset-matching row shows 3 and a
            // standalone row shows 1.
            parameterMap.put(PortGroupColumn.ENABLED, CheckBoxSlotSelectorWidget.boxInteger(standalone ? 1 : intValue));
            parameterMap.put(PortGroupColumn.DEFAULT_OPTION, cell.get(PortGroupColumn.DEFAULT_OPTION));
            parameterMap.put(PortGroupColumn.GROUP, PortRange.createRanges((String)cell.get(PortAttributeKeys.VLAN_RANGE), 1));
            list.add(new Row(parameterMap));
        }
        return list;
    }

    private boolean hasEnabledCircuit() {
        final Iterator<Cell> iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.source));
        while (iterator.hasNext()) {
            // Stops at the first slot with a side; an empty table gives false.
            if (((Slot) iterator.next().get(PortGroupColumn.DEFAULT_OPTION)).hasSide()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final List transformRows(final List list) {
        // n is the largest group value in the edited rows, or 0 for an empty list, and it is
        // published even then.
        int n = 0;
        for (final Row row : (List<Row>) list) {
            n = Math.max(((Integer) row.get(PortGroupColumn.ENABLED)).intValue(), n);
        }
        this.value.publish(new Decimal(n));
        // With n equal to 1 no source row is rewritten, but markSelected still runs.
        if (n != 1) {
            for (final Row row : (List<Row>) list) {
                row.get(PortGroupColumn.DEFAULT_OPTION);
            }
            for (final Row row : (List<Row>) list) {
                final Slot slot = (Slot) row.get(PortGroupColumn.DEFAULT_OPTION);
                Cell match = null;
                // Linear scan for the first source row whose slot equals this row's slot; a row
                // with no match is skipped.
                final Iterator<Cell> iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.source));
                while (iterator.hasNext()) {
                    final Cell cell = iterator.next();
                    if (slot.equals(cell.get(PortGroupColumn.DEFAULT_OPTION))) {
                        match = cell;
                        break;
                    }
                }
                if (match != null) {
                    final SortedSet set;
                    // A range set totalling exactly one VLAN gets the enabled preset; anything
                    // larger gets the disabled preset.
                    if (PortRange.totalSize(set = (SortedSet)row.get(PortGroupColumn.GROUP)) == 1) {
                        PortGroupColumn.ENABLED_FILTER.setRow(match);
                    }
                    else {
                        PortGroupColumn.DISABLED_FILTER.setRow(match);
                    }
                    // This is the inverse of the check in getRows: a set whose first range has min
                    // 10 stores index 11, and VLAN_RANGE is rebuilt from the same set.
                    match.set(PortAttributeKeys.CIRCUIT_INDEX, new Decimal(((PortRange) set.first()).getMin() + 1));
                    match.set(PortAttributeKeys.VLAN_RANGE, PortRange.listToString(set, 1));
                }
            }
        }
        // Runs last, after the preset writes, so unpaired slots end up with the range preset.
        markSelected(this.source);
        // Returns null rather than a row list.
        return null;
    }

    /**
     * Makes two passes over the table. The first collects unpaired slots and notes whether any
     * slot has a side; the second writes RANGE_FILTER into every row whose slot is in the chosen
     * set.
     */
    public static void markSelected(final ColumnTable columnTable) {
        final HashSet<Slot> set = new HashSet<Slot>();
        boolean hasSide = false;
        final Iterator<Cell> iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(columnTable));
        while (iterator.hasNext()) {
            final Cell cell = iterator.next();
            final Slot slot;
            hasSide = ((slot = (Slot) cell.get(PortGroupColumn.DEFAULT_OPTION)).hasSide() || hasSide);
            if (slot.isUnpaired()) {
                set.add(slot);
            }
        }
        // unpaired slots are only reset when at least one slot has a side
        Set slots = null;
        final Set noSlots = new HashSet();
        if (hasSide) {
            slots = set;
        }
        else {
            slots = noSlots;
        }
        final Iterator<Cell> iterator2 = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(columnTable));
        while (iterator2.hasNext()) {
            final Cell cell = iterator2.next();
            // Membership is by slot equality, so every row that shares an unpaired slot is reset.
            if (slots.contains(cell.get(PortGroupColumn.DEFAULT_OPTION))) {
                PortGroupColumn.RANGE_FILTER.setRow(cell);
            }
        }
    }

    @Override
    public final Integer getRowLimit() {
        return null;
    }

    public static ColumnTable create(final Scope scope) {
        // The value publisher is the scope's LAG_CONFIG publisher, which this schema both reads
        // and writes.
        return new CombinedTable(new PortGroupColumn(TagMapper.createTagTable(scope), scope.getCachedPublisher(PortAttributeKeys.LAG_CONFIG)));
    }

    /**
     * For every ordered pair of distinct keys where the second PortRange contains the first, the
     * container's slots are appended to the first key's list, skipping slots already present.
     * Lists are changed in place and the map's value view is returned. Example: if 1-10 contains
     * 3-4, {1-10:[A], 3-4:[B]} leaves 3-4 with [B, A] and 1-10 unchanged.
     */
    protected static Collection mergeOverlaps(final Map map) {
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            for (final Map.Entry containerEntry : (Set<Map.Entry>) map.entrySet()) {
                final PortRange key;
                final PortRange key2 = key = (PortRange)entry.getKey();
                final PortRange portRange = (PortRange)containerEntry.getKey();
                if (key.equals(portRange)) {
                    continue;
                }
                if (!portRange.contains(key2)) {
                    continue;
                }
                for (final Slot o : (List<Slot>)containerEntry.getValue()) {
                    if (((List)entry.getValue()).contains(o)) {
                        continue;
                    }
                    ((List)entry.getValue()).add(o);
                }
            }
        }
        return map.values();
    }

    public static Publisher createWithIndex(final Scope scope) {
        final ColumnTable create = create(scope);
        // Two stages: PortGroupOperation over the table, then IndexedGroupOperation combining that
        // result with the port set. Each expression lists its inputs as operands.
        final OperationExpression operationExpression = new OperationExpression(new PortGroupOperation(create), create);
        final Publisher portSet = PortDataSources.portSet(scope);
        return new OperationExpression(new IndexedGroupOperation(operationExpression, portSet), operationExpression, portSet);
    }

    public static Publisher createSimple(final Scope scope) {
        final ColumnTable create = create(scope);
        // Uses the same table as create with a single SimpleGroupOperation on top.
        return new OperationExpression(new SimpleGroupOperation(create), create);
    }

    public static ColumnTable createFiltered(final Scope scope) {
        // Builds its own tag table and LAG publisher, plus a separate createSimple result with yet
        // another table, and joins them in a FlowMapper.
        final ColumnTable tagTable = TagMapper.createTagTable(scope);
        final Publisher publisher = scope.getCachedPublisher(PortAttributeKeys.LAG_CONFIG);
        return new CombinedTable(new FlowMapper(tagTable, publisher, createSimple(scope)));
    }

    private final ColumnTable source;
    private final Publisher value;
}
