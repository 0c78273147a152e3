/*
 * Refreshes the owner tab's status label from its model on every table model event, whatever kind
 * of change the event reports.
 */
package portal.diagnostics.ethernet;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener implements TableModelListener {

  private EthernetTab owner;

  TableChangeListener(EthernetTab owner) {
    this.owner = owner;
  }

  public final void tableChanged(TableModelEvent event) {
    owner.statusLabel.setStatus(owner.model);
  }
}
