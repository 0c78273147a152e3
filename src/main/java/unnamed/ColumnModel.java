package unnamed;

import javax.swing.ListCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.Publisher;

/**
 * A combo box column whose choices come from a row source; subclasses decide through
 * {@link #accepts} which values a cell may take.
 */
public class ColumnModel extends DualCellWidget {
    public ColumnModel(CellOptionSource rows, String name, Attribute key, ListCellRenderer renderer, Object[] ids,
            Publisher selection) {
        super(rows, name, key, renderer, ids, selection);
    }

    /** Whether the cell may hold the value: the combo column's own check by default. */
    public boolean accepts(Object value, int row, int column) {
        return super.isValidCell(value, row, column);
    }

    public final boolean isValidCell(Object value, int row, int column) {
        return accepts(value, row, column);
    }
}
