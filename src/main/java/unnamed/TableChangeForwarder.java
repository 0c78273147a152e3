/*
 * Queues each table model event on the header-row model and flushes the queue at once. It uses the
 * same pending list that ColumnWriteTask fills.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeForwarder implements TableModelListener {
  TableChangeForwarder(HeaderRowTableModel model) {
    this.model = model;
  }

  public final void tableChanged(TableModelEvent e) {
    model.pendingEvents.add(e);
    HeaderRowTableModel.flushPendingEvents(model);
  }

  private HeaderRowTableModel model;
}
