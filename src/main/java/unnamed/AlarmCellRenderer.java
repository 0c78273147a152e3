package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JTable;

import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A cell renderer for alarm values whose tooltip shows the alarm's description,
 * notes and title.
 */
public final class AlarmCellRenderer extends StripedCellRenderer {

    /**
     * The component used to render the cell.
     */
    private final FilteredTextField label;

    /**
     * This prefix is attached to every tooltip text, and was prepared in the constructor.
     */
    private final String tooltipPrefix;

    /**
     * Construct a cell renderer.
     *
     * @param x     the corresponding instance representing an alarm
     * @param title the alarm title
     */
    public AlarmCellRenderer(BoundedDecimalValue x, String title) {
        // The tooltip prefix is built once here, since the alarm description, notes and title do
        // not change per cell.
        super();

        label = new FilteredTextField();

        String prefix = "";
        if (x.getDescription() != null) {
            // Description and notes are added only when present; the title goes on a new line only
            // when non-empty.
            prefix += (AttributeKeys.descriptionLabel.getText(false, new String[0]) + " " +
                    x.getDescription() +
                    "  ");
        }
        if (x.getNotes() != null) {
            prefix += (AttributeKeys.notesLabel.getText(false, new String[0]) + " " + x.getNotes());
        }
        if (!title.equals("")) {
            prefix += ("\n" + title);
        }
        tooltipPrefix = prefix;
    }

    /**
     * Get a component to render a cell.
     *
     * @param table      the table that is asking the renderer to draw
     * @param value      the value of the cell to be rendered; <tt>null</tt> is a
     *                   valid value
     * @param isSelected true if the cell is to be rendered with the
     *                   selection highlighted; otherwise false
     * @param hasFocus   if true, the cell gets a border and, when editable,
     *                   its normal background
     * @param row        the row index of the cell being drawn
     * @param column     the column index of the cell being drawn
     * @return the component to render a cell
     */
    public final Component getTableCellRendererComponent(JTable table,
                                                         Object value,
                                                         boolean isSelected,
                                                         boolean hasFocus,
                                                         int row, int column) {
        label.setText(value == null ? null : value.toString());

        // Editable cells show the edit hint and other cells a not-editable note, both after the
        // shared prefix and converted to HTML so the line breaks are shown.
        if (table.isCellEditable(row, column)) {
            label.setToolTipText(
                    StringUtils.toHtml(
                            tooltipPrefix + AttributeKeys.editHint.getText(false, new String[0])));
        } else {
            label.setToolTipText(StringUtils.toHtml(tooltipPrefix + "\n(Not editable)"));
        }

        if (isSelected) {
            label.setBackground(table.getSelectionBackground());
        } else {
            label.setBackground(backgroundFor(row, table));
        }

        if (hasFocus) {
            label.setBorder(
                    BorderFactory.createLineBorder(PortalLookAndFeel.getColor("PrimaryTwo"), 1));
            // A focused editable cell keeps its striped background even when selected, so the
            // focus border stands out over the normal row color.
            if (table.isCellEditable(row, column)) {
                label.setBackground(backgroundFor(row, table));
            }
        } else {
            label.setBorder(null);
        }

        label.getAccessibleContext().setAccessibleDescription(
                "Integer" + ((value == null) ? null : value.toString()));

        return (label);
    }
}
