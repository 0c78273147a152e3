/*
 * Renders a table value through the column's codec and colours the cell by validation state.
 * Values that CircuitGroup.isNone accepts are shown in a reused opaque label with a passthrough or
 * none caption, taking the standard component's font and background. All other values use the
 * standard component, with its tooltip cleared and, when the cell is unselected, the table's
 * background.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import portal.config.circuits.CircuitGroup;
import wmt.common.framework.SortedChangeSet;

final class TableValueRenderer extends DefaultTableCellRenderer implements
    CellRenderer {
  public final Component renderCell(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column, SortedChangeSet validator) {
    // The standard component is built first even for placeholder values, because the label copies
    // its background and font.
    Component c = super.getTableCellRendererComponent(table, this.source.codec.format(value), isSelected, hasFocus, row, column);
    if (CircuitGroup.isNone(value)) {
      // Placeholder values are shown as text in a separate label.
      label.setOpaque(true);
      label.setBackground(c.getBackground());
      // PASSTHROUGH is matched by identity, and any other placeholder gets the none caption.
      label.setText(value == CircuitGroup.PASSTHROUGH ? Messages.PASSTHROUGH_LABEL.format(false, new String[0]) : Messages.NONE_LABEL.format(false, new String[0]));
      label.setFont(c.getFont());
      AbstractTableColumn.applyValidationColor(table, label, validator);
      return label;
    }
    ((JComponent) c).setToolTipText(null);
    AbstractTableColumn.applyValidationColor(table, (JComponent) c, validator);
    if (!isSelected) {
      c.setBackground(table.getBackground());
    }
    return c;
  }

  /**
   * Standard Swing entry point; it renders with a fresh SortedChangeSet for each call.
   */
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSeleted, boolean hasFocus, int z, int y) {
    return renderCell(table, value, isSeleted, hasFocus, z, y, new SortedChangeSet());
  }

  private EditableValueColumn source;

  private final JLabel label = new JLabel();
  TableValueRenderer(EditableValueColumn col) {
    super();
    this.source = col;
  }
}
