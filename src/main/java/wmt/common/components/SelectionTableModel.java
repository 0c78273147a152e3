/*
 * Pairs a visible-row table model with a selection model and keeps the selection tied to source
 * rows across data changes. Cell reads and writes go through VisibleRowTableModel to the
 * TableDataSource, and rows in hiddenRows are left out of the view. fireTableChanged records the
 * selected rows as source indices, fires the change, then reselects whichever visible rows still
 * map to them. activate copies the first selected row into the other selected rows inside one
 * transaction, and deactivate selects every row.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import unnamed.GuardedSelectionModel;
import unnamed.IndexedAccess;
import unnamed.Preconditions;
import unnamed.TransactionManager;
import unnamed.ValueChangeListener2;

/**
 * A SelectionTableModel combines a {@link VisibleRowTableModel} with a {@link
 * ListSelectionModel}.
 *
 * <p>A SelectionTableModel keeps the selection state across changes of the
 * underlying model.
 *
 *
 */
final class SelectionTableModel implements TableViewModel
{

    private VisibleRowTableModel tableModel = new VisibleRowTableModel(this);

    private final ListSelectionModel selectionModel = new GuardedSelectionModel();

    /**
     * Supplies all cell values; VisibleRowTableModel reads this field directly.
     */
    TableDataSource source;

    /**
     * Source row indices, held as Integers, that are left out of the view; VisibleRowTableModel
     * reads this set directly.
     */
    TreeSet hiddenRows = new TreeSet();

    public SelectionTableModel(final TableDataSource source)
    {
        Preconditions.requireNonNull(source);
        this.source = source;
    }

    public TableModel getTableModel()
    {
        assert this.tableModel != null;
        return this.tableModel;
    }

    public boolean isRowSelected(int column)
    {
        return tableModel.isColumnVisible(column);
    }

    public ValueChangeListener2 getRow(int column)
    {
        return tableModel.getColumnEditor(column);
    }

    public void addColumn(String name, boolean visible, ValueChangeListener2 listener)
    {
        tableModel.addColumn(name, visible, listener != null, listener);
    }

    public void addRow(Object[] constraints)
    {
        tableModel.addRow(constraints);
    }

    public void insertRow(int row, Object[] constraints)
    {
        tableModel.addRows(row, constraints);
    }

    public void clearRows()
    {
        tableModel.clearRows();
    }

    public void clearSelection()
    {
        tableModel.clearAll();
    }

    public void setValueAt(Object value, int row, int column)
    {
        tableModel.setCell(value, row, column);
    }

    public void moveRow(int row, int column)
    {
        try
        {
            // An out-of-range row or column surfaces as IndexOutOfBoundsException.
            Preconditions.requireInRange(row, 0, tableModel.getRowCount()-1);
            Preconditions.requireInRange(column, 0, tableModel.getColumnCount()-1);
        }
        catch (IllegalArgumentException e)
        {
            throw new IndexOutOfBoundsException();
        }
    }

    public void setColumnName(int column, String name)
    {
        tableModel.setColumnName(column, name);
    }

    public void fireTableChanged()
    {
        Set selectedRows   = new HashSet();

        // Selections are recorded as source rows because visible indices can shift when hidden
        // rows or data change; with hidden {1}, visible row 2 is stored as source row 3.
        for (int i=selectionModel.getMinSelectionIndex(); i<=selectionModel.getMaxSelectionIndex(); i++)
            if (selectionModel.isSelectedIndex(i))
                selectedRows.add(new Integer(tableModel.toSourceRow(i)));

        tableModel.fireTableDataChanged();
        restoreSelection(selectedRows);
    }

    public void selectRow(int sourceRow)
    {
        tableModel.fireTableChanged(new TableModelEvent(this.tableModel,
                                                        0, this.tableModel.getRowCount(),
                                                        6,
                                                        TableModelEvent.UPDATE));
    }

    private void restoreSelection(Set selectedRows)
    {
        // Visible rows whose source index was recorded are reselected; recorded rows that are now
        // hidden stay unselected.
        selectionModel.clearSelection();
        for (int targetIndex=0; targetIndex<tableModel.getRowCount(); targetIndex++)
        {
            if (selectedRows.contains(new Integer(tableModel.toSourceRow(targetIndex))))
                selectionModel.addSelectionInterval(targetIndex, targetIndex);
        }
    }

    public void refreshView()
    {
        tableModel.fireTableRowsUpdated(0, tableModel.getRowCount()-1);
    }

    public Object getValueAt(int row, int column)
    {
        return tableModel.getCell(row, column);
    }

    public void setTableModel(final TableModel model, IndexedAccess editors)
    {
        TableModel newModel = model;
        // A fresh view model replaces the old one, so earlier results of getTableModel no longer
        // reflect this table; the selection model and hiddenRows are kept.
        this.tableModel = new VisibleRowTableModel(this);

        // Each column's second flag is taken from whether row 0 of the incoming model is editable,
        // and its editor from the matching editors entry.
        for (int i=0; i<newModel.getColumnCount(); i++)
            this.addColumn(newModel.getColumnName(i),
                           newModel.isCellEditable(0, i),
                           editors.entryAt(i));

        // These rows are placeholders; their values are read from the source on demand.
        for (int i=0; i<newModel.getRowCount(); i++)
            this.addRow(new Object[newModel.getColumnCount()]);

        // Reapplies the kept selection to the new rows.
        this.fireTableChanged();
    }

    public ListSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    public int getRowCount3()
    {
        // For an empty selection the ListSelectionModel contract gives -1, which toSourceRow also
        // returns.
        int sourceRow = selectionModel.getMinSelectionIndex();
        return tableModel.toSourceRow(sourceRow);
    }

    public void removeRow(int row)
    {
        selectionModel.setSelectionInterval(row, row);
    }

    public void removeColumn(int column)
    {
        boolean clearSelection = getTableModel().getRowCount() == 0;

        if (clearSelection)
            selectionModel.clearSelection();
        else
        {
            // The index is clamped to the visible rows: with 5 rows, 9 selects row 4 and -3
            // selects row 0.
            int clampedRow = Math.max(0, Math.min(column, lastRowIndex()));
            removeRow(clampedRow);
        }
    }

    public void deactivate()
    {
        selectionModel.setSelectionInterval(0, lastRowIndex());
    }

    /**
     * @return index of the last visible row
     */
    private int lastRowIndex()
    {
        return getTableModel().getRowCount() - 1;
    }

    public void activate()
    {
        if (selectionModel.isSelectionEmpty())
            return;

        List targetRows = new ArrayList();
        // The first selected row is the source. Each selected row, the source included, is passed
        // to copyRow, which skips the source; for a selection of {1, 3, 4}, row 1 is copied into
        // rows 3 and 4.
        int sourceRow = selectionModel.getMinSelectionIndex();

        for (int i=sourceRow; i<=selectionModel.getMaxSelectionIndex(); i++)
            if (selectionModel.isSelectedIndex(i))
                targetRows.add(new Integer(i));

        for (Iterator it = targetRows.iterator(); it.hasNext();)
        {
            int targetRow = ((Integer) it.next()).intValue();
            copyRow(sourceRow, targetRow);
        }
    }

    private void copyRow(int sourceRow, int targetRow)
    {
        if (sourceRow == targetRow)
            return;

        // Each row copy runs in one transaction, which is ended in finally even if a write fails;
        // only cells that are editable in the target row are written.
        TransactionManager.begin();
        try
        {
            for (int column=0; column<tableModel.getColumnCount(); column++)
                if (tableModel.isCellEditable(targetRow, column))
                {
                    Object value = tableModel.getValueAt(sourceRow, column);
                    tableModel.setValueAt(value, targetRow, column);
                }
        }
        finally
        {
            TransactionManager.end();
        }
    }

}
