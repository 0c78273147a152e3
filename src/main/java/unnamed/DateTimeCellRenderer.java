/*
 * Renders ZonedDate table cells as text in the pattern set in the initializer block, and passes
 * any other value unchanged to StripedCellRenderer for its usual drawing.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;

import wmt.common.framework.ZonedDate;

final class DateTimeCellRenderer extends StripedCellRenderer {

    private final TimestampFormatter dateFormatter;
    {
        String toolTip = "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)";
        dateFormatter = DateFormats.create(toolTip, false);
    }

    /**
     * Creates a DateTimeCellRenderer instance with a formatting following the date pattern
     * "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)".
     */
    DateTimeCellRenderer() {
    }

    public Component getTableCellRendererComponent(final JTable table, Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        // Only ZonedDate values are replaced by their formatted string; null and other types reach
        // the superclass as given.
        if (value instanceof ZonedDate) {
            final ZonedDate d = (ZonedDate) value;
            value = dateFormatter.format(d);
        }
        final Object formattedValue = value;
        final boolean isInEditMode = isSelected;
        final int editedRow = row;
        final int editedColumn = column;

        return super.getTableCellRendererComponent(table, formattedValue, isInEditMode, hasFocus,
                         editedRow, editedColumn);

    }
}
