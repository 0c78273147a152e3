/*
 * Maps per-port tag settings to editable rows and back, using a priority table whose rows each
 * pair a tag value with a priority value. In rows, the stored priority index becomes the egress
 * tag, which is the priority value at that index. The TAG_BITS bitmask becomes the ingress tag,
 * which is the sorted set of tag values whose priority-row bit is set. transformRows reverses both
 * mappings. createTagTable builds a mapper over new port and priority tables and joins it to the
 * port keys on the instance column.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.CombinedTable;
import portal.publishers.Dependency;
import portal.publishers.LocalKey;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterMap;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;

import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.MergedSeries;
import unnamed.Scope;
import unnamed.ValueFactory;

import syviza.definition.ObjectDef;
import syviza.definition.PortDefinitions;

public final class TagMapper implements TableSchema {
    public static final Attribute INGRESS_TAG = new LocalKey("ing tag", true);
    public static final Attribute EGRESS_TAG = new LocalKey("egr tag", true);
    private static final Attribute[] columns =
            new Attribute[]{ColumnTable.INSTANCE_COLUMN, PortDefinitions.ING_DEFAULT, PortDefinitions.ING_ENABLED,
                    PortDefinitions.EGR_DEFAULT, PortDefinitions.EGR_ENABLED, PortDefinitions.TAG_BITS,
                    PortDefinitions.ING_PRIORITY, PortDefinitions.PRIORITY_INDEX,
                    PortDefinitions.EGR_PRIORITY, INGRESS_TAG, EGRESS_TAG};
    // Joins the port keys to the tag rows of the same port instance.
    private static final ValueFactory INSTANCE_KEY = new ValueFactory() {
        public Object create(Row row) {
            return row.get(ColumnTable.INSTANCE_COLUMN);
        }
    };
    private final ColumnTable tagTable;
    private final ColumnTable priorityTable;

    /**
     * Private: instances come only from createTagTable.
     */
    private TagMapper(ColumnTable tagTable, ColumnTable priorityTable) {
        this.tagTable = tagTable;
        this.priorityTable = priorityTable;
    }

    public final Attribute[] getColumns2() {
        return columns;
    }

    /**
     * Copies every column, including the two derived tag columns, and then overwrites those two
     * below.
     */
    public final List getRows() {
        ArrayList list = new ArrayList();

        for (int i = 0; i < this.tagTable.getRowCount(); ++i) {
            ParameterMap row = new ParameterMap();
            Attribute[] attributes;
            int length = (attributes = columns).length;

            for (int j = 0; j < length; ++j) {
                Attribute attribute = attributes[j];
                row.put(attribute, this.tagTable.getValue(i, attribute));
            }

            // An index outside the priority table maps to 0
            int priorityIndex = ((Decimal) this.tagTable
                    .getValue(i, PortDefinitions.PRIORITY_INDEX))
                    .intValue() & 255;
            // The index is masked to its low byte, so a stored -1 reads as 255 and, in a smaller
            // priority table, yields egress tag 0.
            row.put(EGRESS_TAG,
                    priorityIndex < this.priorityTable.getRowCount()
                            ? CheckBoxSlotSelectorWidget.boxInteger(this.portValue(PortDefinitions.PRIORITY_VALUE, priorityIndex))
                            : CheckBoxSlotSelectorWidget.boxInteger(0));
            // Example: TAG_BITS 9 with tag values 5, 3, 5, 7 in the priority rows yields the set
            // {5, 7}.
            row.put(INGRESS_TAG,
                    toTagSet((Decimal) this.tagTable.getValue(i, PortDefinitions.TAG_BITS),
                            PortDefinitions.TAG_VALUE));
            list.add(new Row(row));
        }

        return list;
    }

    private SortedSet toTagSet(Decimal tagBits, Attribute valueAttr) {
        int val = tagBits.intValue();
        TreeSet tags = new TreeSet();

        // Bit i of the mask matches priority row i; the loop ends after the last priority row, so
        // higher bits are ignored.
        for (int i = 0, mask = 1; i < this.priorityTable.getRowCount(); mask <<= 1) {
            if ((val & mask) != 0) {
                tags.add(CheckBoxSlotSelectorWidget.boxInteger(this.portValue(valueAttr, i)));
            }

            ++i;
        }

        return tags;
    }

    private int portValue(Attribute attribute, int row) {
        return TagMapper.readField(attribute, row, this.priorityTable);
    }

    /**
     * Reads a Decimal cell as an unsigned 16-bit value, so -1 becomes 65535.
     */
    static int readField(Attribute attribute, int row, ColumnTable table) {
        return ((Decimal) table.getValue(row, attribute)).intValue() & 65535;
    }

    /**
     * Inverse of toTagSet: each tag value in the set sets a bit only for its first matching
     * priority row. With tag values 5, 3, 5, 7 and the set {5, 7}, rows 0 and 3 give 9. Row 2
     * never gets a bit, so a bit 2 that getRows read in is lost on write.
     */
    private Decimal toPriorityValue(SortedSet set, Attribute attribute) {
        TreeSet seen = new TreeSet();
        int i = 0;

        for (int j = 0; j < this.priorityTable.getRowCount(); ++j) {
            int value = this.portValue(attribute, j);
            if (set.contains(CheckBoxSlotSelectorWidget.boxInteger(value)) && !seen.contains(CheckBoxSlotSelectorWidget.boxInteger(value))) {
                seen.add(CheckBoxSlotSelectorWidget.boxInteger(value));
                i |= 1 << j;
            }
        }

        return new Decimal(i);
    }

    /**
     * Rows are written back by position: row i goes to tag table row i.
     */
    public final List transformRows(List list) {
        int i = 0;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            Row row = (Row) iterator.next();
            Attribute[] attributes;
            int length = (attributes = columns).length;

            for (int j = 0; j < length; ++j) {
                Attribute column;
                // Only columns marked writable are copied back; the two derived tags are stored
                // below through PRIORITY_INDEX and TAG_BITS.
                if ((column = attributes[j]).isWritable()) {
                    this.tagTable.setValue(i, column, row.get(column));
                }
            }

            // The egress tag is stored as the index of its priority row, 0 when not found
            Integer egressTag = (Integer) row.get(EGRESS_TAG);
            new TreeSet();
            Decimal priorityIndex;
            int index = 0;
            // The first priority row with an equal priority value wins, so with duplicate values
            // the lowest index is stored.
            while (true) {
                if (index >= this.priorityTable.getRowCount()) {
                    priorityIndex = new Decimal(0.0);
                    break;
                }
                if (egressTag.intValue() == this.portValue(PortDefinitions.PRIORITY_VALUE, index)) {
                    priorityIndex = new Decimal(index);
                    break;
                }
                ++index;
            }
            this.tagTable.setValue(i, PortDefinitions.PRIORITY_INDEX, priorityIndex);
            this.tagTable.setValue(i, PortDefinitions.TAG_BITS,
                    this.toPriorityValue((SortedSet) row.get(INGRESS_TAG),
                            PortDefinitions.TAG_VALUE));
            ++i;
        }

        return null;
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{this.priorityTable, this.tagTable};
    }

    public final Integer getRowLimit() {
        return null;
    }

    /**
     * Each call reads new port and priority tables from the scope; the port table is filtered by
     * the port query and limited to the tag columns.
     */
    public static ColumnTable createTagTable(Scope scope) {
        ColumnTable portTable = scope.getFilteredParameters(
                EthernetPortConfigs.portQuery(),
                new ObjectDef[]{PortDefinitions.ING_DEFAULT, PortDefinitions.ING_ENABLED,
                        PortDefinitions.ING_PRIORITY, PortDefinitions.EGR_DEFAULT,
                        PortDefinitions.EGR_ENABLED, PortDefinitions.TAG_BITS,
                        PortDefinitions.PRIORITY_INDEX, PortDefinitions.EGR_PRIORITY});
        ColumnTable priorityTable = createPriorityTable(scope);
        // Both sides of the join use INSTANCE_KEY, so each port key row meets the tag row for the
        // same instance.
        return MergedSeries.join(EthernetPortConfigs.loadPortKeys(scope), INSTANCE_KEY,
                new CombinedTable(new TagMapper(portTable, priorityTable)), INSTANCE_KEY, null);
    }

    private static ColumnTable createPriorityTable(Scope scope) {
        return scope.getParameters(new ObjectDef[]{PortDefinitions.TAG_VALUE,
                PortDefinitions.PRIORITY_VALUE});
    }

    /**
     * Lists the priority table's tag values. This method and createValuePublisher each build their
     * own priority table from the scope on every call.
     */
    public static Publisher createKeyPublisher(Scope scope) {
        ColumnTable keySource = createPriorityTable(scope);
        return new OperationExpression(new SetListBuilder(keySource,
                PortDefinitions.TAG_VALUE), keySource);
    }

    public static Publisher createValuePublisher(Scope scope) {
        ColumnTable priorityTable = createPriorityTable(scope);
        return new OperationExpression(new SortedValueListBuilder(priorityTable), priorityTable);
    }
}
