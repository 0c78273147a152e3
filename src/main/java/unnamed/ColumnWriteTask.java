/*
 * Writes one value into every editable cell of a column, after queuing a single update event that
 * covers all rows. The depth counter is raised for the writes and lowered in finally. The queued
 * events are then flushed even if a write throws.
 */
package unnamed;

import javax.swing.event.TableModelEvent;

final class ColumnWriteTask implements Runnable {
  ColumnWriteTask(final HeaderRowTableModel hrtm, final int column_, final Object value_) {
    row = hrtm;
    column = column_;
    value = value_;
  }

  public void run() {
    row.updateDepth++;
    try {
      final int colcnt = column;
      row.pendingEvents.add(new TableModelEvent(row.model, 0, row.model.getRowCount() - 1, colcnt, TableModelEvent.UPDATE));
      for (int j = 0; j < row.model.getRowCount(); j++) {
        if (row.model.isCellEditable(j, column)) {
          row.model.setValueAt(value, j, colcnt);
        }
      }
    } finally {
      row.updateDepth--;
      HeaderRowTableModel.flushPendingEvents(row);
    }
  }

  private HeaderRowTableModel row;
  private int column;
  private Object value;
}
