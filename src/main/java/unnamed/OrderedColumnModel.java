/*
 * A Swing column model that keeps a second list of its columns and mirrors every add, remove and
 * move into it. Adds append, removes drop the column if it is listed, and moves reposition it the
 * same way the base class does, so the list follows the current column order.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public final class OrderedColumnModel extends DefaultTableColumnModel
{
    private Vector orderedColumns = new Vector();

    OrderedColumnModel()
    {
    }

    @Override
    public final void addColumn(final TableColumn column)
    {
        orderedColumns.addElement(column);
        super.addColumn(column);
    }

    @Override
    public final void removeColumn(final TableColumn column)
    {
        int index;
        // Columns never added through this model are ignored here but still passed to the base
        // class.
        if ((index = orderedColumns.indexOf(column)) != -1)
        {
            orderedColumns.removeElementAt(index);
        }
        super.removeColumn(column);
    }

    @Override
    public final void moveColumn(final int column, final int targetColumn)
    {
        // Indices are checked before either list changes, so a bad move leaves both untouched.
        if ((column < 0) || (column >= getColumnCount()) || (targetColumn < 0)
            || (targetColumn >= getColumnCount()))
        {
            throw new IllegalArgumentException("moveColumn() - Index out of range");
        }
        final TableColumn columnObject = tableColumns.get(column);
        final TableColumn targetColumnObject = tableColumns.get(targetColumn);
        final int firstIndex = orderedColumns.indexOf(columnObject);
        final int lastIndex = orderedColumns.indexOf(targetColumnObject);
        // The target index is read before the removal. Moving from 0 to 2 in [A,B,C] removes A to
        // leave [B,C], then inserts at 2 to give [B,C,A], the same order the base class produces.
        if (column != targetColumn)
        {
            orderedColumns.removeElementAt(firstIndex);
            orderedColumns.insertElementAt(columnObject, lastIndex);
        }
        super.moveColumn(column, targetColumn);
    }
}
