package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table with helpers that size columns to their contents. Column indexes given to the helpers are
 * model indexes; columns not shown are skipped.
 */
public class EditableTable extends JTable {

    /** A table that keeps an open editor when it is hidden. */
    public EditableTable() {
        this(false);
    }

    /**
     * @param stopEditingWhenHidden whether an open cell edit is stopped when the table stops showing
     */
    public EditableTable(boolean stopEditingWhenHidden) {
        if (stopEditingWhenHidden) {
            addHierarchyListener(new HierarchyEditingStopper(this));
        }
    }

    private TableColumn column(int modelColumn) {
        int view = convertColumnIndexToView(modelColumn);
        return view < 0 ? null : getColumnModel().getColumn(view);
    }

    /** Sizes every shown column to its contents plus the margin. */
    public final void sizeColumns(int margin, boolean includeHeader) {
        for (int i = 0; i < getColumnCount(); i++) {
            sizeColumn(convertColumnIndexToModel(i), 0, margin, includeHeader);
        }
    }

    /**
     * Sizes a column to its widest cell (and header if asked) plus the margin, at least minWidth.
     *
     * @return the width set, or -1 when the column is not shown
     */
    public final int sizeColumn(int modelColumn, int minWidth, int margin, boolean includeHeader) {
        TableColumn column = column(modelColumn);
        if (column == null) {
            return -1;
        }
        int view = convertColumnIndexToView(modelColumn);
        int width = 0;
        if (includeHeader) {
            TableCellRenderer renderer = column.getHeaderRenderer();
            if (renderer == null && getTableHeader() != null) {
                renderer = getTableHeader().getDefaultRenderer();
            }
            if (renderer != null) {
                Component c = renderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, view);
                width = c.getPreferredSize().width;
            }
        }
        for (int row = 0; row < getRowCount(); row++) {
            Component c = prepareRenderer(getCellRenderer(row, view), row, view);
            width = Math.max(width, c.getPreferredSize().width + getIntercellSpacing().width);
        }
        width = Math.max(minWidth, width + margin);
        column.setPreferredWidth(width);
        return width;
    }

    /** As {@link #sizeColumn(int, int, int, boolean)}; when fixMinimum, the column is not shrunk below that width. */
    public final void sizeColumn(int modelColumn, int minWidth, int margin, boolean includeHeader, boolean fixMinimum) {
        int width = sizeColumn(modelColumn, minWidth, margin, includeHeader);
        if (fixMinimum && width >= 0) {
            column(modelColumn).setMinWidth(width);
        }
    }

    /** Gives a column a fixed preferred width. */
    public final void setColumnWidth(int modelColumn, int width) {
        TableColumn column = column(modelColumn);
        if (column != null) {
            column.setPreferredWidth(width);
        }
    }

    /** Sets the renderer of a column. */
    public final void setColumnRenderer(int modelColumn, TableCellRenderer renderer) {
        TableColumn column = column(modelColumn);
        if (column != null) {
            column.setCellRenderer(renderer);
        }
    }

    /** Sets the editor of a column. */
    public final void setColumnEditor(int modelColumn, TableCellEditor editor) {
        TableColumn column = column(modelColumn);
        if (column != null) {
            column.setCellEditor(editor);
        }
    }

    // Other names the callers use for the helpers above.

    public final void setColumnWidth(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void setColumnWidthLimits(int modelColumn, int minWidth, int margin, boolean includeHeader, boolean fixMinimum) { sizeColumn(modelColumn, minWidth, margin, includeHeader, fixMinimum); }
    public final void configureColumn(int modelColumn, int minWidth, int margin, boolean includeHeader, boolean fixMinimum) { sizeColumn(modelColumn, minWidth, margin, includeHeader, fixMinimum); }
    public final void configureColumn(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void configure(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void setSpan(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void setCellState(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void initCell(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void setCellLayout(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void selectCell(int modelColumn, int minWidth, int margin, boolean includeHeader) { sizeColumn(modelColumn, minWidth, margin, includeHeader); }
    public final void configureColumn(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void setColumnEnabled(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void setColumnEditable(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void setColumnState(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void initColumn(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void setCellMargin(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void setColumnAutoResize(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
    public final void adjustColumnWidths(int margin, boolean includeHeader) { sizeColumns(margin, includeHeader); }
}
