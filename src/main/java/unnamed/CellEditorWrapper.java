/*
 * Wraps another TableCellEditor and forwards every call to it unchanged, with one exception. When
 * the editor component is built for row 0, the value passed in is replaced by the model's common
 * value for that column.
 */
package unnamed;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor that delegates to another editor; for the first row the
 * edited value is taken from the table model.
 */
public final class CellEditorWrapper implements TableCellEditor {

  private final TableCellEditor delegate;
  private final HeaderRowTableModel converter;

  public CellEditorWrapper(TableCellEditor delegate, HeaderRowTableModel converter, DisplaySettings parameters) {
    this.delegate = delegate;
    this.converter = converter;
  }

  /**
   * Only the starting value is swapped. The value read back through getCellEditorValue still comes
   * from the delegate, and the row and column are passed on as given.
   */
  public final Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
    if (row == 0) {
      // the first row edits the value common to the column
      value = this.converter.getCommonValue(column);
    }
    return this.delegate.getTableCellEditorComponent(table, value, selected, row, column);
  }

  public final void addCellEditorListener(CellEditorListener l) {
    // Listeners are registered on the delegate, so stop and cancel events they receive come from
    // the delegate's own fire calls.
    this.delegate.addCellEditorListener(l);
  }

  public final void cancelCellEditing() {
    this.delegate.cancelCellEditing();
  }

  public final Object getCellEditorValue() {
    return this.delegate.getCellEditorValue();
  }

  public final boolean isCellEditable(EventObject eo) {
    return this.delegate.isCellEditable(eo);
  }

  public final void removeCellEditorListener(CellEditorListener l) {
    this.delegate.removeCellEditorListener(l);
  }

  public final boolean shouldSelectCell(EventObject eo) {
    return this.delegate.shouldSelectCell(eo);
  }

  public final boolean stopCellEditing() {
    return this.delegate.stopCellEditing();
  }

}
