package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes table columns to their content.
 */
public final class ColumnSizer {
    private ColumnSizer() {
    }

    /**
     * Gives each column the preferred width of the widest of its header and cells, plus a small
     * margin.
     */
    public static void fit(JTable table) {
        for (int col = 0; col < table.getColumnCount(); col++) {
            final TableColumn column = table.getColumnModel().getColumn(col);
            TableCellRenderer header = column.getHeaderRenderer();
            if (header == null && table.getTableHeader() != null) {
                header = table.getTableHeader().getDefaultRenderer();
            }
            int width = 0;
            if (header != null) {
                width = header.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col)
                        .getPreferredSize().width;
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                final Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            column.setPreferredWidth(width + table.getIntercellSpacing().width + 8);
        }
    }
}
