package wmt.common.components;

/**
 * The cells of an interface address settings table, read from and written to its model. Cells
 * may be edited only while the settings are not taken automatically.
 */
final class TableCellAdapter implements TableDataSource {
    private final SettingsTableModel owner;

    TableCellAdapter(SettingsTableModel owner) {
        this.owner = owner;
    }

    public Object getValue(int row, int column) {
        return owner.getValueAt(row, column);
    }

    public void setValue(Object value, int row, int column) {
        owner.setValueAt(value, row, column);
    }

    public boolean isEditable(int row, int column) {
        return !owner.isExpanded();
    }
}
