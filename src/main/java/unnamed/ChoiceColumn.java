package unnamed;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;

/**
 * A table column whose cells are picked from a fixed list of choices, optionally with an empty
 * choice first; its width can be set in a chain.
 */
public final class ChoiceColumn implements TableColumnSpec {
    private final DualCellWidget column;

    public ChoiceColumn(String title, Attribute type, Object[] choices) {
        this(title, type, choices, false);
    }

    public ChoiceColumn(String title, Attribute type, Object[] choices, boolean emptyChoice) {
        column = new DualCellWidget(title, type, choices, emptyChoice);
    }

    /** Sets the width (fixed or not) and returns this column. */
    public final ChoiceColumn setWidth(int width, boolean fixed) {
        column.setWidth(width, fixed);
        return this;
    }

    public final Attribute getType() {
        return column.getType();
    }

    public final String getTitle() {
        return column.getTitle();
    }

    public final boolean isEditable() {
        return column.isEditable();
    }

    public final boolean isSelectable(Object value, int row, int col) {
        return column.isSelectable(value, row, col);
    }

    public final int getWidth() {
        return column.getWidth();
    }

    public final TableColumnSpec withSortOrder(int order, boolean descending) {
        column.withSortOrder(order, descending);
        return this;
    }

    public final boolean isSortable() {
        return column.isSortable();
    }

    public final Cursor getCursor() {
        return column.getCursor();
    }

    public final TableCellRenderer createRenderer(ColumnTable table) {
        return column.createRenderer(table);
    }

    public final TableCellEditor createEditor(ColumnTable table) {
        return column.createEditor(table);
    }

    public final Comparator getComparator() {
        return column.getComparator();
    }

    public final Object convert(Object value) {
        return column.convert(value);
    }

    public final Dependency[] getConverters() {
        return column.getConverters();
    }

    public final boolean isHidden() {
        return column.isHidden();
    }

    public final DisplaySettings getLayout() {
        return column.getLayout();
    }

    public final boolean isVisible(Object value, int mode, int col) {
        return column.isVisible(value, mode, col);
    }
}
