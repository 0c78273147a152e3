/*
 * Contract for a table view model that owns a Swing TableModel and a ListSelectionModel. Callers
 * can add columns, each with its own ValueChangeListener2, and can add, insert, move and remove
 * rows, set cells and column names, and select rows. setTableModel swaps in a different TableModel
 * together with an IndexedAccess.
 */
package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.IndexedAccess;
import unnamed.ValueChangeListener2;

public interface TableViewModel extends Activatable
{
	javax.swing.table.TableModel getTableModel();

	boolean isRowSelected(int row);

	unnamed.ValueChangeListener2 getRow(int row);

	void addColumn(String label, boolean input, ValueChangeListener2 provider);

	void addRow(Object[] rowArray);

	void insertRow(int row, Object[] rowArray);

	void clearRows();

	void clearSelection();

	void setValueAt(Object value, int row, int col);

	void moveRow(int start, int end);

	void setColumnName(int index, String name);

	void fireTableChanged();

	void refreshView();

	void selectRow(int row);

	Object getValueAt(int rowIndex, int colIndex);

	ListSelectionModel getSelectionModel();

	/** The selected row, or -1 when none is; the view selects one row at a time. */
	default int getSelectedRow()
	{
		return getSelectionModel().getMinSelectionIndex();
	}

	int getRowCount3();

	void removeRow(int index);

	void removeColumn(int index);

	void setTableModel(TableModel tableModel, IndexedAccess access);

}
