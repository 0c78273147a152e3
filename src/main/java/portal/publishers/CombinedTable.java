/*
 * Keeps a table's rows as a mutable List of Row inside a FlagPublisher whose dependencies are the
 * schema's row definitions, and serves cell reads, edits, appends and removals against that list.
 * Each edit that changes the list does so in place, then calls the transaction-wrapped notifier
 * and fires the publisher's change: notifier first for setValue and the add methods, publisher
 * first for removeRow. Columns, the row limit and fresh rows come from the TableSchema. The dirty
 * flag, set by a changing setValue and cleared by access$800, stops access$1100 from replacing
 * edited rows with the schema's rows.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Notifiable;
import unnamed.DescribedTreeNode;
import unnamed.RefreshableSource;
import unnamed.TransactionManager;

public final class CombinedTable implements DescribedTreeNode, BundleTable
{
    /**
     * Its value is the List of Row that every read and edit here casts and changes directly;
     * access$1100 replaces it with a fresh copy of the schema's rows.
     */
    final FlagPublisher rowStore;
    final TableSchema source;
    /**
     * Set only by a setValue that really changes a row; addRow, addEmptyRow and removeRow leave it
     * as it is. While true, access$1100 keeps the current rows instead of reloading them.
     */
    boolean dirty = false;
    private final Notifiable notifier;

    public CombinedTable(TableSchema source)
    {
        // Checked before any field is set, so building the table off the dispatch thread fails
        // before a FlagPublisher is created.
        TransactionManager.checkDispatchThread();
        this.notifier = TransactionManager.wrap(new CombinedTableNotifier(this));
        this.source = source;
        // The schema's row definitions become the publisher's dependencies, and
        // CombinedTableUpdater is its update callback.
        rowStore = new FlagPublisher(source.getRowDefinitions(),
            new CombinedTableUpdater(this));
    }

    @Override
    public final Object getValue(int rowNum, Attribute attribute)
    {
        List list;

        // Only the upper bound is checked here: rowNum 5 on a 5-row list throws with "Index: 5,
        // Size: 5", while a negative rowNum is left to list.get.
        if ((list = (List)rowStore.getValue()).size() <= rowNum)
        {
            throw new IndexOutOfBoundsException("Index: " + rowNum +
                ", Size: " + list.size());
        }

        return ((Row)list.get(rowNum)).get(attribute);
    }

    @Override
    public final Attribute[] getColumns()
    {
        return source.getColumns2();
    }

    @Override
    public final boolean setValue(int rowNum, Attribute attribute,
        Object value)
    {
        Row row;
        Row newRow;

        TransactionManager.begin();

        try
        {
            // Row.set yields the edited row, which is compared with the old one; an edit that
            // leaves the row equal returns false with no dirty mark and no notification, and the
            // finally block still ends the transaction.
            newRow = (row = (Row)((List)rowStore.getValue()).get(rowNum)).set(
                attribute, value);

            if (newRow.equals(row))
            {
                return false;
            }

            ((List)rowStore.getValue()).set(rowNum, newRow);
            // Marked only after the new row is stored, so the reload in access$1100 will not
            // overwrite this edit.
            dirty = true;

            notifier.call();
            rowStore.fireChanged();
        }
        finally
        {
            // Runs on the early return and on any exception too, so every begin above is matched
            // by one end.
            TransactionManager.end();
        }

        return true;
    }

    @Override
    public final int getRowCount()
    {
        // Before the first load the row list is not read at all and the table reports 0 rows.
        if (rowStore.isLoaded())
        {
            return (((List)rowStore.getValue()).size());
        }
        else
        {
            return (0);
        }
    }

    @Override
    public final Diagnostics getState()
    {
        return (rowStore.getState());
    }

    @Override
    public final boolean isLoaded()
    {
        return (rowStore.isLoaded());
    }

    @Override
    public final boolean isComplete()
    {
        return rowStore.isFullyLoaded();
    }

    /** Its rows are edited, added and removed (Operand's default answers read-only). */
    public final boolean isReadOnly()
    {
        return false;
    }

    @Override
    public final void addListener(Notifiable listener)
    {
        rowStore.addListener(listener);
    }

    @Override
    public final boolean isStale()
    {
        return rowStore.isStale();
    }

    @Override
    public final void removeListener(Notifiable listener)
    {
        rowStore.removeListener(listener);
    }

    @Override
    public final void addRow(Row row)
    {
        Map map;

        map = new HashMap();

        for (Attribute attribute : source.getColumns2())
        {
            map.put(attribute, row.get(attribute));
        }

        ((List)rowStore.getValue()).add(row);
        // The caller's Row object is appended as given, outside any transaction, and the dirty
        // flag stays unchanged.
        notifier.call();
        rowStore.fireChanged();
    }

    @Override
    public final void addEmptyRow()
    {
        Map map;

        map = new HashMap();

        // The blank row holds every schema column mapped to null: columns A and B give a Row built
        // from {A=null, B=null}.
        for (Attribute attribute : source.getColumns2())
        {
            map.put(attribute, null);
        }

        ((List)rowStore.getValue()).add(new Row(map));
        notifier.call();
        rowStore.fireChanged();
    }

    @Override
    public final void removeRow(int index)
    {
        ((List)rowStore.getValue()).remove(index);
        // Here the publisher fires before the notifier runs, the reverse of the add methods.
        rowStore.fireChanged();
        notifier.call();
    }

    @Override
    public final int getMaxSize()
    {
        Integer limit;

        // With no schema limit the current row count is the maximum: a table of 3 rows and no
        // limit gives 3, while a limit of 10 gives 10 whatever the row count.
        if ((limit = source.getRowLimit()) == null)
        {
            return (getRowCount());
        }
        else
        {
            return (limit);
        }
    }

    @Override
    public final Object[] getChildren()
    {
        List list;

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // rows are added; the row definitions always come first, followed by the rows only once
        // loaded.
        list = new ArrayList(Arrays.asList(source.getRowDefinitions()));

        if (rowStore.isLoaded())
        {
            list.addAll(((List)rowStore.getValue()));
        }

        return (list.toArray());
    }

    @Override
    public final String getDescription()
    {
        return ("Combined Table:" + source);
    }

    @Override
    public final String toString()
    {
        return rowStore.toString();
    }

    /**
     * The schema is made first so the table can be built on it, and the value of schema.bind on
     * that table is what is returned.
     */
    public static TableColumns create(Class type, RowProvider rowProvider)
    {
        ClassTableSchema schema = new ClassTableSchema(rowProvider, type);
        return schema.bind(new CombinedTable(schema));
    }

    /**
     * The rows of a source table side by side with the rows of another table (see
     * {@link JoinedTable}); the source must publish a table.
     */
    public static ColumnTable join(Publisher source, ColumnTable fields)
    {
        // A source that is itself a ColumnTable is used directly; otherwise its current value is
        // cast, and a value that is not a ColumnTable throws ClassCastException.
        return new JoinedTable(source instanceof ColumnTable ? (ColumnTable) source
            : (ColumnTable) source.getValue(), fields);
    }

    /**
     * Clears the dirty flag and returns false whatever value is passed.
     */
    static boolean access$800(CombinedTable table, boolean value)
    {
        table.dirty = false;
        return false;
    }

    /*
     * Reloads the rows from the source once all dependencies are loaded,
     * unless there are local edits; otherwise invalidates the rows.
     */
    static void access$1100(CombinedTable table)
    {
        if (table.rowStore.dependenciesLoaded())
        {
            // With local edits and loaded dependencies nothing happens: the edited rows stay and
            // the publisher is neither set nor invalidated.
            if (!table.dirty)
            {
                // The schema's rows are copied into a new ArrayList, so later adds, removes and
                // sets on the table's list do not change the list the schema returned.
                table.rowStore.setValue(new ArrayList(table.source.getRows()));
                return;
            }
        }
        else
        {
            // Only a RefreshableSource has its rows dropped and its state reset to EMPTY; any
            // other source keeps its last rows while the publisher is still invalidated.
            if (table.source instanceof RefreshableSource)
            {
                table.rowStore.clearValue();
                table.rowStore.setState(Diagnostics.EMPTY);
            }

            table.rowStore.invalidate();
        }
    }
}
