/*
 * Static helpers over tables: removing several rows by index, finding the row that holds an
 * instance key, and listing which cells differ. changedCells compares a loaded table's current
 * rows with the rows RowSnapshotTask puts in a list inside a transaction, and only when the
 * table's state has warnings. Each difference is a Pair of attribute and boxed row index, and only
 * tracked attributes count.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.IntValue;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;
import unnamed.Preconditions;
import unnamed.TransactionManager;

public final class TableDiffs
{
    public static void removeRows(BundleTable table,
        Collection rowIndexes)
    {
        List descendingRowIndexes;
        TreeSet treeSet;

        // The TreeSet sorts the indexes and drops repeats, and reversing gives descending order,
        // so each removal leaves the indexes still to be removed in place: {1, 3, 3} removes row
        // 3, then row 1.
        treeSet = new TreeSet(rowIndexes);

        Collections.reverse((descendingRowIndexes = new ArrayList(treeSet)));

        for (Integer rowIndex : (List<Integer>)descendingRowIndexes)
        {
            table.removeRow(rowIndex);
        }
    }

    public static Cell findRow(IntValue key, ColumnTable table)
    {
        for (int i = 0; i < table.getRowCount(); i++)
        {
            // The first row whose instance column equals the key wins; null when no row matches.
            if (key.equals(table.getValue(i,
                PublishedTable.INSTANCE_COLUMN)))
            {
                return (new BundleEntry(table, i));
            }
        }

        return null;
    }

    public static Set changedCells(ColumnTable table)
    {
        List origRows;
        List map;

        // A null or unloaded table, or one whose state has no warnings, yields a new empty set.
        if (table == null || !table.isLoaded())
        {
            return (new HashSet());
        }
        else
        {
            Diagnostics status;

            if (!(status = table.getState()).hasWarnings())
            {
                return (new HashSet());
            }

            // The current rows are captured before the snapshot task runs, and the list it fills
            // afterwards is what they are compared with.
            origRows = Row.getRows(table);

            map = new ArrayList();

            TransactionManager.runInTransaction(new RowSnapshotTask(table, status, map));

            return (diffRows(origRows, map));
        }
    }

    private static Set diffRows(List origRows, List newRows)
    {
        Set changes;
        int i;

        changes = new HashSet();

        // Only rows present in both lists are compared cell by cell, over the union of both rows'
        // columns, so a column held by one row only counts when its value differs from null.
        for (i = 0; (i < origRows.size()) && (i < newRows.size()); i++)
        {
            Row origRow;
            Row newRow;
            Set columns;

            origRow = (Row)origRows.get(i);
            newRow = (Row)newRows.get(i);

            columns = new HashSet(Arrays.asList(origRow.getColumns()));
            columns.addAll(Arrays.asList(newRow.getColumns()));

            for (Attribute attribute : (Set<Attribute>)columns)
            {
                if (!attribute.isTracked())
                {
                    continue;
                }

                if (!(Preconditions.equalsNullSafe(origRow.get(attribute),
                        newRow.get(attribute))))
                {
                    // A difference in tracked attribute A at row 2 is recorded as the pair (A, 2).
                    changes.add(Pair.create(attribute,
                        CheckBoxSlotSelectorWidget.boxInteger(i)));
                }
            }
        }

        // Only one of the two calls adds anything, the one whose second list is longer; when the
        // lists are the same length neither does.
        addExtraRows(changes, origRows, newRows);
        addExtraRows(changes, newRows, origRows);

        return (changes);
    }

    private static void addExtraRows(Set changes, List rows1,
        List rows2)
    {
        // Every tracked column of each extra row counts as changed: with 3 original and 5 new
        // rows, rows 3 and 4 contribute all their tracked columns.
        for (int i = rows1.size(); i < rows2.size(); i++)
        {
            Row newRow;
            Attribute[] newRowColumns;

            newRowColumns = (newRow = (Row)rows2.get(i))
                    .getColumns();

            for (int j = 0, length = newRowColumns.length; j < length; j++)
            {
                Attribute attribute;

                if (!(attribute = newRowColumns[j]).isTracked())
                {
                    continue;
                }

                changes.add(Pair.create(attribute,
                    CheckBoxSlotSelectorWidget.boxInteger(i)));
            }
        }
    }
}
