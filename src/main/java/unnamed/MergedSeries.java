/*
 * Joins two column tables on computed keys and writes edits of joined rows back to their source
 * tables. join wraps a MergedSeries schema in a CombinedTable. getRows indexes the right table by
 * rightKey, then pairs each left row with the right row that has an equal key, or with the
 * fallback row, and drops the left row when neither exists. Each joined row carries the L and R
 * marker columns, which hold its source row indices; transformRows uses them to push changed
 * settable values back. foldUnion reduces many tables by halving them and joining the halves
 * pairwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.NamedAttribute;
import portal.publishers.CombinedTable;
import portal.publishers.TableSchema;

public class MergedSeries implements TableSchema {

    private ColumnTable leftSource;
    /**
     * Extra column that holds a joined row's index in the left table; rightMarker plays the same
     * role for the right table.
     */
    private portal.publishers.Attribute leftMarker = new NamedAttribute("L", false);
    private ColumnTable rightSource;
    private portal.publishers.Attribute rightMarker = new NamedAttribute("R", false);
    private portal.publishers.Row fallbackRow;
    private ValueFactory leftKey;
    private ValueFactory rightKey;

    private MergedSeries(ColumnTable leftSource, ValueFactory leftKey, ColumnTable rightSource,
            ValueFactory rightKey, portal.publishers.Row fallbackRow) {
        this.leftSource = leftSource;
        this.leftKey = leftKey;
        this.rightSource = rightSource;
        this.rightKey = rightKey;
        if (fallbackRow == null) {
            this.fallbackRow = null;
        } else {
            // The fallback row gets R = -1, and copyMatchingColumns only accepts indices of 0 or
            // more, so fallback values are never written into the right table.
            this.fallbackRow = fallbackRow.set(rightMarker, CheckBoxSlotSelectorWidget.boxInteger(-1));
        }
    }

    public static ColumnTable join(ColumnTable table1, ValueFactory leftKey,
            ColumnTable table2, ValueFactory rightKey, portal.publishers.Row fallbackRow) {
        return new CombinedTable(new MergedSeries(table1, leftKey, table2, rightKey, fallbackRow));
    }

    public static ColumnTable unionAll(ColumnTable... tables) {
        return foldUnion(new ValueExtractor(portal.publishers.ColumnTable.INSTANCE_COLUMN), tables);
    }

    public static ColumnTable foldUnion(ValueFactory function, ColumnTable... pair) {
        // With one table the loop is skipped and that table is returned. For five tables the
        // halves are [0,1] and [2,3,4]; [2,3,4] splits again into [2] and [3,4], and the results
        // are joined pairwise.
        while (pair.length != 1) {
            if (pair.length == 2) {
                // Both sides use the same key function, and an empty Row is the fallback, so left
                // rows without a match are kept rather than dropped.
                return join(pair[0], function, pair[1], function, new portal.publishers.Row());
            }
            ColumnTable[] oneHalf = (ColumnTable[]) ArrayUtils.copyOfRange(pair, 0, pair.length / 2);
            ColumnTable[] anotherHalf = (ColumnTable[]) ArrayUtils.copyOfRange(pair, pair.length / 2, pair.length);
            pair = (new ColumnTable[] {
                foldUnion(function, oneHalf), foldUnion(function, anotherHalf)
            });
        }
        return pair[0];
    }

    public final portal.publishers.Attribute[] getColumns2() {
        // Left columns come first, then right columns, so 3 left and 2 right columns give 5
        // attributes in that order.
        portal.publishers.Attribute[][] attributes = new portal.publishers.Attribute[][]{leftSource.getColumns(), rightSource.getColumns()};
        int col = 0;
        portal.publishers.Attribute[] allAttributes = new portal.publishers.Attribute[attributes[0].length + attributes[1].length];
        for (portal.publishers.Attribute[] anotherAttr : attributes) {
            for (portal.publishers.Attribute a : anotherAttr) {
                allAttributes[col++] = a;
            }
        }
        return allAttributes;
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[] {
                leftSource, rightSource
        };
    }

    public final List getRows() {
        System.currentTimeMillis();
        int count = 0;
        List result = new ArrayList();
        Map resultMap = new HashMap();
        // The right side is indexed first. Right rows with equal keys overwrite each other, so the
        // last such row is the one that matches.
        for (count = 0; count < rightSource.getRowCount(); count++) {
            portal.publishers.Row row2 = new portal.publishers.Row(rightSource, count);
            row2 = row2.set(rightMarker, CheckBoxSlotSelectorWidget.boxInteger(count));
            resultMap.put(rightKey.create(row2), row2);
        }
        portal.publishers.Row row;
        for (count = 0; count < leftSource.getRowCount(); count++) {
            row = new portal.publishers.Row(leftSource, count);
            row = row.set(leftMarker, CheckBoxSlotSelectorWidget.boxInteger(count));
            // The key from leftKey must agree in equals and hashCode with the key rightKey made
            // for the matching right row.
            portal.publishers.Row row3 = (portal.publishers.Row) resultMap.get(leftKey.create(row));
            if (row3 == null) {
                row3 = fallbackRow;
            }
            // A left row with no match and a null fallback is skipped. The result follows the
            // order of the left table.
            if (row3 != null) {
                result.add(row.combine(row3));
            }
        }        
        return result;
    }

    @SuppressWarnings("null")
    public final List transformRows(List rows) {
        for (Object o : rows) {
            portal.publishers.Row merged = (portal.publishers.Row) o;
            // The markers locate each merged row's source rows. A null or out-of-range index, such
            // as the fallback's -1, makes copyMatchingColumns do nothing.
            copyMatchingColumns(merged, leftSource, (Integer) merged.get(leftMarker));
            copyMatchingColumns(merged, rightSource, (Integer) merged.get(rightMarker));
        }
        return null;
    }

    private static void copyMatchingColumns(portal.publishers.Row merged, ColumnTable columnTable, Integer srcRowIdx) {
        // Only settable columns whose merged value differs from the source value are written,
        // compared null-safely, so unchanged cells cause no setValue call.
        if ((srcRowIdx != null) && (srcRowIdx >= 0) && (srcRowIdx < columnTable.getRowCount())) {
            portal.publishers.Row source = new portal.publishers.Row(columnTable, srcRowIdx);
            for (portal.publishers.Attribute col : columnTable.getColumns()) {
                if (!col.isSettable())
                    continue;
                if (!Preconditions.equalsNullSafe(source.get(col), merged.get(col))) {
                    columnTable.setValue(srcRowIdx.intValue(), col, merged.get(col));
                }
            }
        }
    }

    public final Integer getRowLimit() {
        return null;
    }

    @SuppressWarnings("unused")
    public MergedSeries() {

    }

    public static ColumnTable withTransform(ColumnTable source,
            DependentValueRule transform) {
        return new CheckedRowSet(source, transform);
    }

}
