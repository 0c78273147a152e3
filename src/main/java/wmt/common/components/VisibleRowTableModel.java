/*
 * Presents the rows of its base table model minus those listed in the owner's hiddenRows. Each
 * visible index is mapped to a source row before reading, writing or checking editability through
 * the owner's data source.
 */
package wmt.common.components;

import java.util.SortedSet;

import unnamed.TableDataModel;

/**
 * A VisibleRowTableModel is built on top of a {@link SelectionTableModel} and
 * leaves out the rows listed as hidden by the containing
 * {@link SelectionTableModel}, taking cell values from its data source.
 *
 *
 */
final class VisibleRowTableModel extends TableDataModel
{

    private SelectionTableModel owner;

    VisibleRowTableModel(SelectionTableModel owner)
    {
        this.owner  = owner;
    }

    public Object getValueAt(int row, int column)
    {
        int sourceRow = toSourceRow(row);
        return owner.source.getValue(sourceRow, column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        int sourceRow = toSourceRow(row);
        owner.source.setValue(value, sourceRow, column);
    }

    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        return owner.source.isEditable(toSourceRow(rowIndex), colIndex) && super.isCellEditable(rowIndex, colIndex);
    }

    public int getRowCount()
    {
        int sourceRowCount = super.getRowCount();
        // Hidden entries at or beyond the base row count are ignored; with 6 base rows and hidden
        // {1, 2, 9}, 4 rows are visible.
        SortedSet hi = owner.hiddenRows.headSet(new Integer(sourceRowCount));
        return sourceRowCount - hi.size();
    }

    public Class getColumnClass (int columnIndex)
    {
        Class result = super.getColumnClass(columnIndex);
        // Columns without a declared class report Object.
        if (result == null)
        {
            result = Object.class;
        }
        return result;
    }

    public int toSourceRow(int row)
    {
        int absoluteRow = -1;
        int visibleRows = 0;

        SortedSet hide = (owner.hiddenRows.headSet(new Integer(super.getRowCount())));

        // Walks the source rows, counting only those not hidden, until the requested visible row
        // is reached. With hidden {1, 2}, visible row 1 maps to source row 3, and a negative row
        // returns -1.
        while (visibleRows <= row)
        {
            absoluteRow++;
            if (hide.contains(new Integer(absoluteRow)))
                continue;
            else
                visibleRows++;
        }

        return absoluteRow;
    }

}
