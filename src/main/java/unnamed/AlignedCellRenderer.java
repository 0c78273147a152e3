/*
 * Table cell renderer that keeps the default rendering of value, selection and focus, then applies
 * a fixed horizontal alignment. It greys out the cell when the row is not editable. The alignment
 * is fixed at construction and applied on every call, because the shared label is reused for every
 * cell.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders cells with the given horizontal alignment, enabled only where the row is editable.
 *
 */
final class AlignedCellRenderer extends DefaultTableCellRenderer {

   private int alignment;

   AlignedCellRenderer(final RenderedColumn column, final int alignment) {
      super();
      this.alignment = alignment;
   }

   public final Component getTableCellRendererComponent(final JTable table,
                                                        final Object value,
                                                        final boolean selected,
                                                        final boolean focused,
                                                        final int row,
                                                        final int column) {
      // The cast holds because DefaultTableCellRenderer is itself a JLabel and returns itself from
      // this call.
      final JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, selected, focused, row, column);
      label.setHorizontalAlignment(alignment);
      // Editability is always queried for column 0, so every cell in a row is enabled or greyed
      // out together, whatever column is being rendered.
      label.setEnabled(table.isCellEditable(row, 0));
      return label;
   }

}
