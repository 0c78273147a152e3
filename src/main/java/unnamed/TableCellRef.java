package unnamed;

import javax.swing.JTable;

/**
 * Table cell reference.
 */
public final class TableCellRef {

  /** Row to modify. */
  private int row;

  /** Column to modify. */
  private int column;

  /** Table being edited. */
  private JTable table;

  /**
   * Creates a cell reference.
   * @param editor owning editor, not used.
   * @param row row to modify.
   * @param column column to modify.
   * @param table table to update.
   */
  public TableCellRef(final ButtonCellEditorBase editor, final int row, final int column,
      final JTable table) {

    // Row and column are fixed when the reference is created, so they go stale if the table is
    // re-sorted or rows change in the meantime.
    this.row = row;
    this.column = column;
    this.table = table;
  }

  public int getColumn() {

    return column;
  }

  public int getRow() {

    return row;
  }

  /**
   * Updates the table item.
   * @param value new value.
   */
  public void setValue(final Object value) {

    // These are view indexes, since JTable.setValueAt converts them to model indexes.
    table.setValueAt(value, row, column);
  }
}
