/*
 * Splits one table-valued operation into one operand per key, each made by the factory with the
 * scope narrowed to that key's ContextId. operate joins every operand's rows, each tagged with its
 * key in keyColumn, into one RenderableValue whose size limit is the sum over operands. inverse
 * routes rows back the other way: by their keyColumn value each row overwrites the next existing
 * row of its operand or is appended to a BundleTable, and afterwards each BundleTable drops rows
 * past those it received. Two instances are equal when they hold the same set of keys.
 */
package portal.publishers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Scope;
import unnamed.SetUtils;
import wmt.common.framework.ContextId;

final class PartitionedOperation implements TwoWayOperation
{
    /**
     * A TreeMap keeps keys sorted, so operate emits the partitions in key order; the keys must
     * therefore be mutually comparable.
     */
    private final Map operandsByKey = new TreeMap();
    private final Attribute keyColumn;

    public PartitionedOperation(Scope scope, List keys,
        Attribute keyColumn, OperandFactory factory)
    {
        this.keyColumn = keyColumn;

        for (Object key : keys)
        {
            // Each key must be a ContextId; a repeated key replaces the operand made for it
            // earlier.
            operandsByKey.put(key,
                factory.createOperation(scope.withFramework((ContextId)key)));
        }
    }

    @Override
    public final boolean equals(Object o)
    {
        // Equality and hashCode look only at the keys, not at the operands made for them.
        if (o == null || o.getClass() != this.getClass())
        {
            return false;
        }

        return operandsByKey.keySet().equals(
            ((PartitionedOperation)o).operandsByKey.keySet());
    }

    @Override
    public final int hashCode()
    {
        return operandsByKey.keySet().hashCode();
    }

    @Override
    public final Operand[] getOperands()
    {
        return (Operand[])operandsByKey.values().toArray(new Operand[0]);
    }

    @Override
    public final void inverse(Object object)
    {
        TableColumns table;
        BundleTable bundle;
        RenderableValue response;
        List rows;
        Row row;
        Integer currentIndex;
        Map currentRowIndexByKey;

        // Counts, per key, how many incoming rows have been placed so far, which is also the index
        // the next row of that key goes to.
        currentRowIndexByKey = new HashMap();

        for (Iterator i = (rows = (response = (RenderableValue)object)
            .getRows()).iterator(); i.hasNext();)
        {
            ContextId key = (ContextId)(row = ((Row)i.next())).get(keyColumn);
            // A row whose key has no operand gives a null table here, which fails on getRowCount
            // below.
            table = (TableColumns)operandsByKey.get(key);
            currentIndex = (Integer)(SetUtils.putIfAbsent(
                currentRowIndexByKey, key, CheckBoxSlotSelectorWidget.boxInteger(0)));

            // Rows keyed A, B, A go to A's rows 0 and 1 and B's row 0; an index past the table's
            // end is appended only for a BundleTable, and any other table must already hold enough
            // rows, checked only by the assertion.
            if (table.getRowCount() > currentIndex)
            {
                row.setRow(table, currentIndex);
            }
            else if (table instanceof BundleTable)
            {
                ((BundleTable)table).addRow(row);
            }
            else
            {
                assert false : "table must be sized";
            }

            currentRowIndexByKey.put(key,
                CheckBoxSlotSelectorWidget.boxInteger(currentIndex + 1));
        }

        // drop surplus rows from the growable tables
        for (Map.Entry entry : (Set<Map.Entry>)operandsByKey.entrySet())
        {
            // Only BundleTables are trimmed; a key that received no rows keeps its start of 0, so
            // all of its rows are removed.
            if (entry.getValue() instanceof BundleTable)
            {
                int index = (Integer)SetUtils.putIfAbsent(
                    currentRowIndexByKey, entry.getKey(),
                    CheckBoxSlotSelectorWidget.boxInteger(0));

                // Removal runs from the last row down so the indexes still to be removed stay
                // valid: 5 rows with 3 placed removes row 4, then row 3.
                for (int i = (bundle = ((BundleTable)entry.getValue()))
                    .getRowCount() - 1; i >= index; i--)
                {
                    bundle.removeRow(i);
                }
            }
        }
    }

    @Override
    public final Object operate()
    {
        TableColumns operand;
        List rows;
        int maxCount;

        rows = new ArrayList();
        maxCount = 0;

        for (Map.Entry operands : (Set<Map.Entry>)operandsByKey.entrySet())
        {
            operand = (TableColumns)operands.getValue();

            for (int j = 0; j < operand.getRowCount(); j++)
            {
                // Each row carries its partition key in keyColumn, which is how inverse routes it
                // back to the same operand.
                rows.add(new Row(operand, j).set(keyColumn, operands.getKey()));
            }

            // A BundleTable adds its maximum size and any other operand its current row count: a
            // BundleTable limited to 10 plus a plain table of 3 rows gives 13.
            if (operand instanceof BundleTable)
            {
                maxCount += ((BundleTable)operand).getMaxSize();
            }
            else
            {
                maxCount += operand.getRowCount();
            }
        }

        return (new RenderableValue(CheckBoxSlotSelectorWidget.boxInteger(maxCount), rows));
    }
}
