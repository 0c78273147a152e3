/*
 * Adapts a SensorTablePresenter as a table data source, forwarding reads and writes, with every
 * cell reported editable.
 */
package wmt.common.components;

final class DelegatingTableModel implements TableDataSource {
    private SensorTablePresenter backing;

    public final Object getValue(int row, int column) {
        return backing.getCellValue(row, column);
    }

    public final void setValue(Object val, int row, int column) {
        // A write to a row beyond the presenter's current row list is dropped, or raises an
        // AssertionError when assertions are enabled.
        if (row < backing.rows.size()) {
            backing.setCellValue(val, row, column);
        } else {
            assert false;
        }
    }

    public final boolean isEditable(int i, int j) {
        return true;
    }

    DelegatingTableModel(SensorTablePresenter backing) {
        this.backing = backing;
    }

}
