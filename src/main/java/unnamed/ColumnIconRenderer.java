/*
 * Wraps another header renderer and puts an up or down sort icon on the column whose model index
 * matches the filterable table's selection, choosing the icon from its ascending flag.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import wmt.common.gui.utilities.ActionIcons;

public final class ColumnIconRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;
    private Icon activeIcon = ActionIcons.sortUpIcon.getIcon();
    private Icon inactiveIcon = ActionIcons.sortDownIcon.getIcon();
    private final FilterableTable columnModel;

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component;
        // Components from the delegate that are not labels are returned untouched.
        if ((component = this.delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)) instanceof JLabel) {
            JLabel label = (JLabel)component;
            int modelColumn;
            // The view column is converted to a model index, so the marker follows the column
            // after reordering. Other columns get their icon cleared, because the delegate may
            // hand back the same label for every column.
            if ((modelColumn = table.convertColumnIndexToModel(column)) == this.columnModel.getSelectedRow()) {
                label.setIcon(this.columnModel.isAscending2() ? this.activeIcon : this.inactiveIcon);
            } else {
                label.setIcon(null);
            }
        }

        return component;
    }

    public ColumnIconRenderer(FilterableTable columnModel, TableCellRenderer delegate) {
        super();
        this.columnModel = columnModel;
        this.delegate = delegate;
    }
}
