/*
 * Swing table model whose columns are ConfigEntry records and whose rows are lists of cell values.
 * Column setup fires structure changes, while row operations fire insert, delete or cell-update
 * events. Lookups keyed by column index return null or false for an index out of range, whereas
 * cell reads and writes throw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

@SuppressWarnings("rawtypes")
public class TableDataModel extends AbstractTableModel {
	/**
	 * Per column: label is the name, selected makes cells editable, expanded marks the column
	 * visible, and target is the editor.
	 */
	private final ArrayList columns = new ArrayList();
	/**
	 * Each row is its own ArrayList with one entry per column.
	 */
	private final ArrayList rows = new ArrayList();
	private static final Class componentClass;

	/**
	 * addRow checks each row's length against the column count, so columns are set up before rows
	 * are added.
	 */
	public final void addColumn(String viewId, boolean showHeader, boolean advanced, ValueChangeListener2 component) {
		ConfigEntry info = new ConfigEntry();
		info.label = viewId;
		info.selected = showHeader;
		info.expanded = advanced;
		info.target = component;
		columns.add(info);
		// an advanced column needs an editor, any other column must not have one
		if (!assertionsDisabled && (!advanced || component == null) && (advanced || component != null))
			throw new AssertionError();
		fireTableStructureChanged();
	}

	/**
	 * Elements are copied into a fresh list, so later changes to the caller's array leave the row
	 * alone. The insert event names the new last index: the third row fires (2, 2).
	 */
	public final void addRow(Object data[]) {
		if (!assertionsDisabled && data.length != getColumnCount()) {
			throw new AssertionError((new StringBuffer()).append("column count error ").append(data.length).append(" != ").append(getColumnCount()).toString());
		} else {
			ArrayList row = new ArrayList();
			for (int i = 0; i < data.length; i++)
				row.add(data[i]);

			rows.add(row);
			fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
			return;
		}
	}

	/**
	 * The count is read before clearing because the delete event needs the old range: 3 rows fire
	 * (0, 2), and an empty model fires nothing.
	 */
	public final void clearRows() {
		int rowCount = getRowCount();
		rows.clear();
		if (rowCount > 0)
			fireTableRowsDeleted(0, rowCount - 1);
	}

	/**
	 * Drops rows and columns together and fires one structure change rather than row deletions.
	 */
	public final void clearAll() {
		rows.clear();
		columns.clear();
		fireTableStructureChanged();
	}

	public int getColumnCount() {
		return columns.size();
	}

	public Object getValueAt(int row, int column) {
		return readCell(row, column);
	}

	public final Object getCell(int row, int column) {
		return readCell(row, column);
	}

	/**
	 * Both indexes must exist; otherwise the list access throws IndexOutOfBoundsException and no
	 * event fires.
	 */
	public final void setCell(Object value, int row, int column) {
		List rowData = (List) rows.get(row);
		rowData.set(column, value);
		fireTableCellUpdated(row, column);
	}

	public int getRowCount() {
		return rows.size();
	}

	public Class getColumnClass(int column) {
		// The type comes from the first row; with no rows, or a null cell, it is Object.
		if (getRowCount() > 0) {
			Object value = getValueAt(0, column);
			if (value != null)
				return value.getClass();
		}
		return Object.class;
	}

	public String getColumnName(int column) {
		String name = null;
		try {
			ConfigEntry info = (ConfigEntry) columns.get(column);
			name = info.label;
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
		}
		return name;
	}

	public final void setColumnName(int column, String viewId) {
		try {
			ConfigEntry info = (ConfigEntry) columns.get(column);
			info.label = viewId;
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
		}
	}

	public final boolean isColumnVisible(int column) {
		boolean visible = false;
		try {
			ConfigEntry info = (ConfigEntry) columns.get(column);
			visible = info.expanded;
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
		}
		return visible;
	}

	public final ValueChangeListener2 getColumnEditor(int column) {
		ValueChangeListener2 component = null;
		try {
			ConfigEntry info = (ConfigEntry) columns.get(column);
			component = info.target;
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
		}
		return component;
	}

	/**
	 * Editability comes only from the column's selected flag; the row is ignored and an unknown
	 * column counts as not editable.
	 */
	public boolean isCellEditable(int row, int column) {
		boolean editable = false;
		try {
			ConfigEntry info = (ConfigEntry) columns.get(column);
			editable = info.selected;
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
		}
		return editable;
	}

	private Object readCell(int row, int column) {
		List rowData = (List) rows.get(row);
		return rowData.get(column);
	}

	/**
	 * Each of the rowCount rows gets its own list, but all share the element objects of data. A
	 * rowCount of zero or less adds nothing.
	 */
	public final void addRows(int rowCount, Object data[]) {
		Preconditions.requireNoNullElements(data, false);
		if (!assertionsDisabled && data.length != getColumnCount())
			throw new AssertionError();
		for (int row = 0; row < rowCount; row++)
			addRow(data);

	}

	static {
		// The component type of a TableDataModel array is TableDataModel itself, so the checks
		// follow this class's assertion status.
		componentClass = (new TableDataModel[0]).getClass().getComponentType();
		assertionsDisabled = !componentClass.desiredAssertionStatus();
	}

	/**
	 * Declared without an initializer, so the value set in the static block above is kept.
	 */
	private static boolean assertionsDisabled;
}
