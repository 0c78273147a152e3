package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Decimal;

/**
 * One row, by index, of a publisher that holds a list of rows.
 */
public class IndexedReference implements Cell {
    private final Publisher table;
    private final int index;

    public IndexedReference(Publisher table, int index) {
        this.table = table;
        this.index = index;
    }

    private RowValues row() {
        Object rows = table.getValue();
        if (rows instanceof List && index < ((List) rows).size()) {
            return (RowValues) ((List) rows).get(index);
        }
        return null;
    }

    public Object getValue(Attribute column) {
        RowValues row = row();
        return row == null ? null : row.getValue(column);
    }

    public Attribute[] getColumns() {
        RowValues row = row();
        return row == null ? new Attribute[0] : row.getColumns();
    }

    /** Writes the table back with this row's column changed. */
    public boolean setValue(Attribute column, Object value) {
        RowValues row = row();
        if (row == null) {
            return false;
        }
        List rows = new ArrayList((List) table.getValue());
        rows.set(index, new Row(row).set(column, value));
        return table.setValue(rows);
    }

    /** The row's index, as a constant publisher. */
    public Publisher getIndex() {
        return new Constant(new Decimal(index));
    }
}
