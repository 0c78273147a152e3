/*
 * Watches a table's hierarchy and, when the table stops being showing while a cell is being
 * edited, asks that cell's editor to stop editing.
 */
package unnamed;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.table.TableCellEditor;

final class HierarchyEditingStopper implements HierarchyListener {

    private EditableTable table;

	HierarchyEditingStopper (EditableTable table) {
		this.table = table;
	}

	public final void hierarchyChanged(HierarchyEvent event) {
		if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && !table.isShowing()) {
			// The table was hidden; stop editing.
			if (table.isEditing()) {
				int row = table.getEditingRow();
				int column = table.getEditingColumn();
				// Both indices are checked because JTable reports -1 when no row or column is
				// being edited.
				if (row != -1 && column != -1) {
					TableCellEditor cellEditor = table.getCellEditor(row, column);
					cellEditor.stopCellEditing();
				}
			}
		}
	}

}
