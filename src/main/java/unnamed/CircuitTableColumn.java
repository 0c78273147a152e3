/*
 * Table column whose cells are drawn and edited by spinner components built around the column
 * itself. A cell is selectable only when its value is a BoundedConnectionSize whose minimum ports
 * do not exceed its maximum ports, and the base column also allows it.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.config.circuits.BoundedConnectionSize;
import portal.publishers.Attribute;
import portal.publishers.Publisher;

/**
 * Circuit Table Column.
 */
public final class CircuitTableColumn extends AbstractTableColumn {
    private TableCellRenderer renderer;
    private TableCellEditor editor;

    /**
     * Only this constructor sets the width to 130. The two-argument form keeps the base width and
     * passes true where this one passes the selected publisher.
     */
    public CircuitTableColumn(String title, Attribute property, Publisher selected) {
        super(title, property, selected);
        this.renderer = new SpinnerCellRenderer(this);
        this.editor = new SpinnerCellEditor(this);
        setColumnWidth(130, false);
    }
    
    public CircuitTableColumn(String title, Attribute property) {
        super(title, property, true);
        this.renderer = new SpinnerCellRenderer(this);
        this.editor = new SpinnerCellEditor(this);
    }

    public final TableCellEditor getEditor() {
        return editor;
    }

    public final TableCellRenderer getRenderer() {
        return renderer;
    }

    /**
     * The range check runs first, so for a 5..2 range, or a value of any other type, the base
     * class is never consulted.
     */
    public final boolean isSelectable(Object v, int row, int col) {
        if (!isWithinLimit(v)) {
            return false;
        }
        return super.isSelectable(v, row, col);
    }
    
    /**
     * Accepts only a BoundedConnectionSize whose minimum is at most its maximum, for example 2..5 but not
     * 5..2; any other value, null included, is rejected.
     */
    public final static boolean isWithinLimit(Object v) {
        if ((v instanceof BoundedConnectionSize)) {
            BoundedConnectionSize range = (BoundedConnectionSize)v;
            if (range.getMinPorts() <= range.getMaxPorts()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
