/*
 * When the action fires, moves the rows selected in the source table to the target table through
 * the owning dialog, so one class serves any pair of tables.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class TransferActionListener implements ActionListener {
  private JTable sourceTable;
  private JTable targetTable;
  private ListSelectionDialog owner;

  TransferActionListener(ListSelectionDialog owner, JTable source, JTable target) {
    this.owner = owner;
    this.sourceTable = source;
    this.targetTable = target;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.moveSelectedRows(sourceTable, targetTable);
  }
}
