package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a number cell of the report table in the colour of the item the cell stands for
 * (the default view's colour when the item has none); selected cells keep the table's colours.
 */
final class ProtectionCellRenderer extends DefaultTableCellRenderer
{
    private final ItemTableModel model;
    private final ResultViewManager views;

    ProtectionCellRenderer(ItemTableModel model, ResultViewManager views)
    {
        this.model = model;
        this.views = views;
        setHorizontalAlignment(RIGHT);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        // A number shows in its row's format (a total in its unit).
        Object number = value instanceof portal.publishers.Publisher ? ((portal.publishers.Publisher) value).getValue() : value;
        Object cells = table.getModel().getValueAt(row, 0);
        if (number instanceof Decimal && cells instanceof FormattedValue && ((FormattedValue) cells).getFormat() != null)
            setText(((FormattedValue) cells).getFormat().format(((Decimal) number).doubleValue()));
        if (!selected) {
            ColoredItem item = model.cellAt(row, table.convertColumnIndexToModel(column));
            Color color = item == null ? null : item.getColor();
            setBackground(color != null ? color : views.getDefaultView().getColor());
        }
        return this;
    }
}
