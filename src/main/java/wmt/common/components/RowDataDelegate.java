/*
 * Read-only table source for StatusSummaryModel that reads each cell from the owner's table; no
 * cell is editable.
 */
package wmt.common.components;

final class RowDataDelegate implements TableDataSource {

    private StatusSummaryModel owner;

    private RowDataDelegate(StatusSummaryModel statusSummaryModel, byte by) {
        this.owner = statusSummaryModel;
    }

    @Override
    public final Object getValue(int row, int column) {
        return this.owner.table.getValueAt(row, column);
    }

    /**
     * Writes are ignored silently, so edits never reach the owner's table.
     */
    @Override
    public final void setValue(Object object, int row, int column) {
    }

    @Override
    public final boolean isEditable(int row, int column) {
        return false;
    }

    RowDataDelegate(StatusSummaryModel statusSummaryModel) {
        this(statusSummaryModel, (byte) 0);
    }
}
