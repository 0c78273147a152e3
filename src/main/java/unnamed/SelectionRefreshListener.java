/*
 * Updates the dialog's button states whenever a watched list selection changes.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionRefreshListener implements ListSelectionListener {
  private ListSelectionDialog owner;

  SelectionRefreshListener(ListSelectionDialog owner) {
    this.owner = owner;
  }

  public final void valueChanged(ListSelectionEvent e) {
    owner.updateButtons();
  }
}
