/*
 * A table schema that expands each AUX or WAYSIDE circuit row of the bundle table into one row per
 * port, then writes a rebuilt list back into that table. getRows keeps only rows for which
 * lookupRowKey finds a side key and emits one row per local port. transformRows sorts a copy,
 * renumbers the local ports from 1 and passes the result to fillTable. fillTable builds entries
 * against the first selected connectable in source. It overwrites keyed table rows in order,
 * appends rows when it runs out, and finally deletes keyed rows that were not reused.
 * transformRows returns null; its effect is the writes to the table.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.Column;
import portal.publishers.Dependency;
import portal.publishers.BundleTable;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import portal.publishers.RowView;

import unnamed.IntegerCache;
import unnamed.VariableValues;

import wmt.common.framework.CircuitType;

import wmt.common.framework.Validity;

final class CircuitRowBuilder implements TableSchema
{
    private final BundleTable table;
    private final Publisher source;

    public CircuitRowBuilder (BundleTable table, Publisher source)
    {
        this.table = table;
        this.source = source;
    }

    public final Attribute[] getColumns2()
    {
        return (new Attribute []
                {
                    CircuitPortModel.localPortColumn,
                    CircuitPortModel.remoteColumn,
                    CircuitPortModel.remotePortColumn,
                    CircuitPortModel.nameColumn
                });
    }

    /**
     * The rows depend on both the bundle table and the connectable source.
     */
    public final Dependency[] getRowDefinitions()
    {
        return (new Dependency []
                {
                    table, source
                });
    }

    public final List getRows()
    {
        ArrayList fromRows = new ArrayList ();
        for (int i = 0; i < table.getRowCount(); i++)
        {
            RowView model = new RowView 
                    (table, i);
            // Rows with neither an AUX nor a WAYSIDE side key produce nothing.
            Integer rowKey = lookupRowKey (model);
            if (rowKey != null)
            {
                addRows (fromRows, model, rowKey);
            }
        }

        return fromRows;
    }

    /**
     * Emits one row per index of the local range, with the remote port offset by the same index.
     * For example, local min 5 with size 3 and remote min 20 gives port pairs (5,20), (6,21) and
     * (7,22). The size of the remote range is not consulted.
     */
    private static void addRows (ArrayList rows, Row from, Integer r)
    {
        PortRange localRange = (PortRange) from
                .valueAt(CircuitSupport.connectors[
                r.intValue()].secondary);
        PortRange remoteRange = (PortRange) from
                .valueAt(CircuitSupport.connectorAt(r.intValue()).secondary);
        Connectable losite = 
                (Connectable) from
                .valueAt(CircuitSupport.connectorAt(r.intValue()).primary);
        CircuitGroup provider = (CircuitGroup)
                from.valueAt(CircuitSupport.nameProperty);
        for (int i = 0; i < localRange.getSize(); i++)
        {
            HashMap row = new HashMap ();
            row.put(CircuitPortModel.localPortColumn, IntegerCache.valueOf(i + localRange.getMin()));
            row.put(CircuitPortModel.remotePortColumn, IntegerCache.valueOf(i + remoteRange.getMin()));
            row.put(CircuitPortModel.remoteColumn, losite);
            row.put(CircuitPortModel.nameColumn, provider  .getCircuitName(i));
            rows.add (new Row (row));
        }

    }

    public final List transformRows(List rows)
    {
        // Sorts a new list, leaving the caller's list untouched.
        Collections.sort(rows = new ArrayList (rows), 
                new EntryComparator());
        List newRows = new ArrayList ();
        // After sorting, the local ports are replaced by 1, 2, 3 and so on. The list keeps the
        // result of set for each row.
        int i = 1;
        for (Iterator ri = rows.iterator(); ri.hasNext(); newRows.add(((Row) 
                ri.next()).set (CircuitPortModel.localPortColumn, IntegerCache.valueOf(i++ )))) {}
        fillTable (newRows);
        return null;
    }

    private void fillTable(List newRows)
    {
        // The builder starts with an empty map and VariableValues.EMPTY.
        CircuitListBuilder builder = new CircuitListBuilder (new HashMap (), VariableValues.EMPTY);
        Connectable selected = findSelectedCircuit();
        // With no selected connectable the builder stays empty. lastRow then stays -1, and the
        // removal loop below deletes every keyed row.
        if (selected != null)
        {
            for (Iterator ri1 = newRows.iterator(); ri1.hasNext(); )
            {
                Row row = (Row) ri1.next();
                builder.add (0, "", 
                    selected, ((Integer) row.get(CircuitPortModel.localPortColumn)).intValue(), (Connectable) 
                    row.get(CircuitPortModel.remoteColumn), ((Integer) row.get(CircuitPortModel.remotePortColumn)).intValue(), new 
                    Validity (), false);
            }
        }
        int lastRow = -1;

        Attribute columns [];
        int columnIndex;
        // Reuse existing circuit rows in order, appending new rows when none are left
        for (Iterator ri = builder.getEntries().iterator(); ri.hasNext(); )
        {
            Row row = (Row) ri.next();
            // Takes the next keyed row after the last one written, or a newly appended row when
            // none are left.
            int row_index = lastRow = nextRowIndex (lastRow);
            columns = table.getColumns();
            for (columnIndex = 0; columnIndex < columns.length; columnIndex++)
            {
                Attribute col = columns[columnIndex];
                table.setValue (row_index, col, row.get(col));
            }

        }


        // Runs from the highest index downward, so removing a row never shifts rows still to be
        // checked. Unkeyed rows are kept.
        for (int i = table.getRowCount() - 1; i > lastRow; i--)
        {
            if (lookupRowKey (new RowView (table, i)) == null)
            {
                continue;
            }
            table.removeRow (i);
        }

    }

    /**
     * Returns the first keyed row after lastRow. If there is none, it appends an empty row and
     * returns the old row count, which is the new row's index. For example, with 4 rows and no
     * keyed row after index 1, the call returns 4.
     */
    private int nextRowIndex (int lastRow)
    {
        int numRows = table.getRowCount();
        for (int i = lastRow + 1; i < numRows; i++)
        {
            if (lookupRowKey (new RowView (table, i)) != null)
            {
                return i;
            }
        }

        table.addEmptyRow ();
        return numRows;
    }

    /**
     * Returns the first connectable whose status is selected, or null if none is.
     */
    private Connectable findSelectedCircuit ()
    {
        Connectable selected = null;
        List<Connectable> circuits = (List<Connectable>) source.getValue();
        for (Iterator<Connectable> it = circuits.iterator(); it.hasNext();)
        {
            Connectable circuit = it.next();
            if (circuit.getStatus().isSelected())
            {
                selected = circuit;
                break;
            }
        }
        return selected;
    }

    public final Integer getRowLimit()
    {
        return null;
    }

    /**
     * Tries the AUX side first and falls back to WAYSIDE. The result is null when neither matches.
     */
    private static Integer lookupRowKey (Row model)
    {
        Integer rowKey = CircuitTableLayout.findSide (model, CircuitType.AUX);
        if (rowKey != null)
        {
            return rowKey;
        } else
        {
            return CircuitTableLayout.findSide (model, CircuitType.WAYSIDE);
        }
    }
}
