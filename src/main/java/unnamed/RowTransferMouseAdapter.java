/*
 * On a double click, removes the clicked row from the source table and inserts its value into the
 * target table at its sorted position through the dialog.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

final class RowTransferMouseAdapter extends MouseAdapter {
  private JTable sourceTable;
  private JTable targetTable;
  private ListSelectionDialog owner;

  RowTransferMouseAdapter(ListSelectionDialog owner, JTable source, JTable target) {
    this.owner = owner;
    this.sourceTable = source;
    this.targetTable = target;
  }

  public final void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      int rowIndex = sourceTable.rowAtPoint(e.getPoint());
      // rowAtPoint gives -1 for a click below the last row, so such clicks do nothing.
      if (rowIndex >= 0){
        Object value = sourceTable.getValueAt(rowIndex, 0);
        // Only String values in the first column are moved. Both tables must use a
        // DefaultTableModel or the casts throw.
        if (value instanceof String){
          DefaultTableModel model = ((DefaultTableModel) sourceTable.getModel());
          model.removeRow(rowIndex);
          owner.insertSorted(((DefaultTableModel) targetTable.getModel()), value);
        }
      }
    }
  }
}
