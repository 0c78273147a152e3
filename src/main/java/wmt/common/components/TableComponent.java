package wmt.common.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.ValueChangeListener2;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

/**
 * A service model shown as a read-only table: subclasses add the columns and rows and compute
 * each cell in {@link #computeValue}; the table keeps the rows added and a single selection.
 */
public abstract class TableComponent extends MonitoringService implements TableSelectionView {
    private final TableViewModel table = TableViews.createTableView(new ReadOnlyTableAdapter(this));

    protected TableComponent(NamedStateHolder stateHolder) {
        super(stateHolder);
    }

    /** @return the value shown in the cell. */
    protected abstract Object computeValue(int row, int column);

    /** Called when a cell is written; the table's cells are never written. */
    protected void reload() {
        assert false : "setValueAt shouldn't be called for this model!";
    }

    /** Adds a column with its title, whether it is editable and its editor (or null). */
    protected final void addColumn(String name, boolean editable, ValueChangeListener2 editor) {
        table.addColumn(name, editable, editor);
    }

    /** Same as {@link #addColumn}. */
    protected final void addRow(String name, boolean editable, ValueChangeListener2 editor) {
        addColumn(name, editable, editor);
    }

    /** Adds a row holding the given cells. */
    protected final void addItems(Object[] row) {
        table.addRow(row);
    }

    /** Removes all rows. */
    protected final void clearTable() {
        table.clearRows();
    }

    /** @return the cell as added with its row. */
    protected final Object getValueAt(int row, int column) {
        return table.getValueAt(row, column);
    }

    public final TableModel getTableModel() {
        return table.getTableModel();
    }

    public final TableModel getSettings() {
        return getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public final ListSelectionModel getSource() {
        return getSelectionModel();
    }

    /** @return the selected row, or a negative number when none is selected. */
    public final int getRowCount2() {
        if (getSelectionModel().isSelectionEmpty()) {
            return -1;
        }
        return table.getRowCount3();
    }

    /** @return whether the column has an editor. */
    public final boolean hasEntry(int column) {
        return table.isRowSelected(column);
    }

    /** @return the editor of the column. */
    public final ValueChangeListener2 entryAt(int column) {
        return table.getRow(column);
    }

    /** Selects the row of the given index. */
    protected final void sortByColumn(int row) {
        getSelectionModel().setSelectionInterval(row, row);
    }

    /** Selects all rows. */
    protected final void selectAll() {
        int last = getTableModel().getRowCount() - 1;
        if (last >= 0) {
            getSelectionModel().setSelectionInterval(0, last);
        }
    }

    /** Clears the selection. */
    protected final void deleteSelected() {
        table.clearSelection();
    }
}
