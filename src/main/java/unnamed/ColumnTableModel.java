package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * A table model of rows under the given column titles, with no editable cells.
 */
public final class ColumnTableModel extends DefaultTableModel {
    public ColumnTableModel(Object[] columnNames) {
        super(columnNames, 0);
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
