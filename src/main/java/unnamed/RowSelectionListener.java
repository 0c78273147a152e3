/*
 * Shows the config panel's entry for the row selected in its table whenever the table selection
 * changes.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RowSelectionListener implements ListSelectionListener {
  private ConfigPanel owner;

  RowSelectionListener(ConfigPanel owner) {
    this.owner = owner;
  }

  public final void valueChanged(ListSelectionEvent e) {
    // sanity check to ensure event came from table
    if (e.getSource() != owner.table.getTable().getSelectionModel())
      return;

    // Changes are ignored while row selection is disabled. getSelectedRow gives -1 when no row is
    // selected, and that value is passed to showIndex unchanged.
    if (owner.table.getTable().getRowSelectionAllowed()) {
      int index = owner.table.getTable().getSelectedRow();
      owner.showIndex(index);
    }
  }
}
