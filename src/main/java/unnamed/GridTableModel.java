/*
 * Keeps row and column counts in plain fields for a Swing table model and reports whole-column
 * changes; the setters only store a changed value and fire no table event themselves.
 */
package unnamed;

public abstract class GridTableModel extends javax.swing.table.AbstractTableModel
{
  private int rowCount = 0;

  private int columnCount = 0;

  public int getRowCount()
  {
    return rowCount;
  }

  public final void setRowCount(int rowCount)
  {
    if (rowCount != this.rowCount) {
      this.rowCount = rowCount;
    }
  }

  public int getColumnCount()
  {
    return columnCount;
  }

  public final void setColumnCount(int columnCount)
  {
    if (columnCount != this.columnCount) {
      this.columnCount = columnCount;
    }
  }

  public final void fireColumnUpdated(int columnIndex)
  {
    GridTableModel table = this;
    // Example: with 5 rows, updating column 2 fires one event covering rows 0 to 4 of that column.
    table.fireTableChanged(new javax.swing.event.TableModelEvent(table, 0, getRowCount() - 1, columnIndex));
  }
}
