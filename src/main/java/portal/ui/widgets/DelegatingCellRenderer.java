/*
 * Renders table cells through the owner's configured renderer if one exists, or else as this
 * default label. Either way the cell is enabled or greyed out to match the owner's table.
 */
package portal.ui.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

final class DelegatingCellRenderer extends DefaultTableCellRenderer {
   private ListEditorWidget owner;

   DelegatingCellRenderer(ListEditorWidget owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      TableCellRenderer renderer;
      if((renderer = this.owner.options.getRenderer()) != null) {
         Component rendered;
         (rendered = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)).setEnabled(this.owner.table.isEnabled());
         return rendered;
      }

      // When the table is disabled, selection is passed as false, so disabled rows show no
      // selection highlight.
      super.getTableCellRendererComponent(table, value, isSelected && this.owner.table.isEnabled(), hasFocus, row, column);
      this.setEnabled(this.owner.table.isEnabled());
      return this;
   }
}
