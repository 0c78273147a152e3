package wmt.common.components;

/**
 * The cells of a channel status table, computed from and written to its active model; which
 * columns may be edited is set on the table's columns.
 */
final class EditableCellAdapter implements TableDataSource {
    private final StatusTable owner;

    EditableCellAdapter(StatusTable owner) {
        this.owner = owner;
    }

    public Object getValue(int row, int column) {
        return owner.computeValue(row, column);
    }

    public void setValue(Object value, int row, int column) {
        owner.setValueAt(value, row, column);
    }

    public boolean isEditable(int row, int column) {
        return true;
    }
}
