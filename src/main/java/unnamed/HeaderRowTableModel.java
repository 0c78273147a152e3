/*
 * Adapts a TableModel by putting an extra header row 0 above the wrapped rows, so a row r maps to
 * wrapped row r-1. Row 0 always reads as the placeholder. A real value written to it runs a
 * ColumnWriteTask inside a transaction. Listeners are kept locally, and the shared forwarder is
 * attached to the wrapped model only while at least one listener exists. Queued events are
 * released by flushPendingEvents once updateDepth is zero, with their rows shifted down by one and
 * followed by a header-row update for each touched column.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public final class HeaderRowTableModel implements TableModel {

	/**
	 * The value shown in the header row and returned when the rows differ.
	 */
	public static final Object placeholder = new EllipsisMarker();

	/**
	 * Reference to the component table model being adapted.
	 */
	final TableModel model;

	/**
	 * The first add attaches the forwarder to the wrapped model, and removing the last listener
	 * detaches it.
	 */
	final List listeners = new ArrayList();

	/**
	 * Events waiting for flushPendingEvents, which passes them on only while updateDepth is 0.
	 */
	final List pendingEvents = new ArrayList();

	/**
	 * Nesting count checked by flushPendingEvents; while it is nonzero, flushing is skipped and
	 * events stay queued.
	 */
	int updateDepth = 0;


	private final TableModelListener forwarder = new TableChangeForwarder(this);

	/**
	 * Constructor.
	 *
	 * @param b the component table model to adapt/extend
	 */
	public HeaderRowTableModel(TableModel b) {

		this.model = b;
	}

	/*
	 * @see TableModel#setValueAt(Object, int, int)
	 */
	public final void setValueAt(final Object targetValue, final int targetRow,
								 final int targetColumn) {
		// The placeholder is never written anywhere, so committing an unchanged header cell does
		// nothing; other rows go to wrapped row targetRow-1, so row 1 writes wrapped row 0.
		if ((targetRow == 0) && (targetValue != placeholder)) {

			TransactionManager
					.runInTransaction(
											 new ColumnWriteTask(
																			this, targetColumn, targetValue));
		} else {
			if (targetValue != placeholder) {
				this.model.setValueAt(targetValue, targetRow - 1, targetColumn);
			}
		}
	}

	public final void removeTableModelListener(TableModelListener l) {

		// List.remove drops only the first equal entry, so a listener added twice must be removed
		// twice before the forwarder is detached.
		if (this.listeners.remove(l)) {

			if (this.listeners.isEmpty()) {

				this.model.removeTableModelListener(this.forwarder);
			}
		}
	}

	public final boolean isCellEditable(int targetRow, int targetColumn) {
		if (targetRow == 0) {
			// Row -1 asks the wrapped model about the column as a whole; the header is then
			// editable only if at least one real row in that column is editable too, so an empty
			// wrapped model gives false.
			if (this.model.isCellEditable(-1, targetColumn)) {
				for (int i = 0; i < this.model.getRowCount(); i++) {
					if (this.model.isCellEditable(i, targetColumn)) {
						return true;
					}
				}
			}

			return false;
		} else {

			return this.model.isCellEditable(targetRow - 1, targetColumn);
		}
	}

	public final Object getValueAt(int targetRow, int targetColumn) {
		if (targetRow == 0) {

			return placeholder;
		}

		return this.model.getValueAt(targetRow - 1, targetColumn);
	}

	public final int getRowCount() {

		// The header row is always counted, so an empty wrapped model still reports 1 row.
		return 1 + this.model.getRowCount();
	}

	public final String getColumnName(int targetColumn) {

		return this.model.getColumnName(targetColumn);
	}

	public final int getColumnCount() {

		return this.model.getColumnCount();
	}

	public final Class getColumnClass(int targetColumn) {

		return this.model.getColumnClass(targetColumn);
	}

	/*
	 * @see TableModel#addTableModelListener(TableModelListener)
	 */
	public final void addTableModelListener(TableModelListener listener) {

		this.listeners.add(listener);
		// The forwarder is attached only when the list goes from empty to one entry.
		if (this.listeners.size() == 1) {

			this.model.addTableModelListener(this.forwarder);
		}
	}

	/**
	 * Compares only editable rows, using null-safe equality, and returns the placeholder at the
	 * first mismatch or when no row is editable. For example, editable values 5, 5 give 5, values
	 * 5, 7 give the placeholder, and all-null values give null.
	 */
	public final Object getCommonValue(final int targetColumn) {

		Object commonValue = null;
		boolean found = false;

		for (int row = 0; row < this.model.getRowCount(); row++) {
			final Object currentValue = this.model.getValueAt(row,
															  targetColumn);
			if (this.model.isCellEditable(row, targetColumn)) {
				if (found) {
					if (!Preconditions.equalsNullSafe(
																  commonValue, currentValue)) {
						return placeholder;
					}
				}
				commonValue = currentValue;
				found = true;
			}
		}

		return found ? commonValue : placeholder;
	}

	public final boolean isColumnEditable(final int targetColumn) {

		// Unlike isCellEditable for row 0, this skips the column-level check with row -1.
		final int rowCount = this.model.getRowCount();
		for (int row = 0; row < rowCount; row++) {
			if (this.model.isCellEditable(row, targetColumn)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Passes the queued events on with their rows moved below the header
	 * row, then reports the header row as changed for each touched column.
	 */
	static void flushPendingEvents(HeaderRowTableModel tableModel) {
		if (tableModel.updateDepth == 0) {
			Set columns = new HashSet();
			boolean allColumns = false;
			// The queue is copied and then cleared, so events added while listeners run wait for a
			// later flush instead of disturbing this loop.
			List events = new ArrayList(tableModel.pendingEvents);
			tableModel.pendingEvents.clear();
			for (Iterator i = events.iterator(); i.hasNext();) {
				TableModelEvent event = (TableModelEvent) i.next();
				// A first row of -1 keeps its bounds; otherwise both bounds move down one, so rows
				// 2..4 become 3..5, while a last row of Integer.MAX_VALUE stays as it is rather
				// than overflowing.
				TableModelEvent shifted = event.getFirstRow() == -1
						? new TableModelEvent(tableModel, event.getFirstRow(), event.getLastRow(),
											  event.getColumn(), event.getType())
						: new TableModelEvent(tableModel, event.getFirstRow() + 1,
											  event.getLastRow() == Integer.MAX_VALUE
													  ? Integer.MAX_VALUE : event.getLastRow() + 1,
											  event.getColumn(), event.getType());
				// Column -1 marks a change to every column.
				if (event.getColumn() == -1) {
					allColumns = true;
				} else {
					columns.add(CheckBoxSlotSelectorWidget.boxInteger(event.getColumn()));
				}
				// A copy is iterated so a listener may add or remove listeners during its call.
				for (Iterator j = new ArrayList(tableModel.listeners).iterator(); j.hasNext();) {
					TableModelListener listener = (TableModelListener) j.next();
					listener.tableChanged(shifted);
				}
			}
			// Any all-column change replaces the per-column set with a single header event for
			// column -1.
			if (allColumns) {
				columns.clear();
				columns.add(CheckBoxSlotSelectorWidget.boxInteger(-1));
			}
			for (Iterator i = columns.iterator(); i.hasNext();) {
				int column = ((Integer) i.next()).intValue();
				// An update of row 0, the header, whose common value may have changed.
				TableModelEvent event = new TableModelEvent(tableModel, 0, 0, column, TableModelEvent.UPDATE);
				for (Iterator j = new ArrayList(tableModel.listeners).iterator(); j.hasNext();) {
					TableModelListener listener = (TableModelListener) j.next();
					listener.tableChanged(event);
				}
			}
		}
	}

}
