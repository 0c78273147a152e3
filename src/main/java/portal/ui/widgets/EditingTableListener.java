package portal.ui.widgets;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class EditingTableListener
  implements TableModelListener
{
  private FormattedCellEditor editor;

  EditingTableListener(FormattedCellEditor editor)
  {
    this.editor = editor;
  }

  public final void tableChanged(TableModelEvent e)
  {
    if (!this.editor.table.isEditing()) {
      return;
    }
    // Cancels when row is not below the row count; the value check below is skipped after
    // a cancel.
    if (this.editor.row >= this.editor.table.getRowCount()) {
      this.editor.cancelCellEditing();
      return;
    }
    // A cell changed by the model during editing is adopted and editing stops.
    if (!this.editor.value.equals(this.editor.table.getValueAt(this.editor.row, this.editor.column)))
    {
      this.editor.value = this.editor.table.getValueAt(this.editor.row, this.editor.column);

      this.editor.stopCellEditing();
    }
  }
}
