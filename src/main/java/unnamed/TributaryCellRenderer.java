/*
 * Renders a table cell as one reused JTextField showing the value's text, with a tooltip that
 * depends on whether the cell is editable. The background is the table's selection colour when
 * selected, otherwise the striped row colour; a focused cell gets a one-pixel line border. Each
 * call also sets an accessible description built from the value.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class TributaryCellRenderer extends StripedCellRenderer {
   private final JTextField textField = new JTextField();

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      String text = null;
      String toolTip = null;
      // A null value leaves both text and tooltip null, clearing what the previous cell set.
      if(value != null) {
         text = value.toString();
         if(table.isCellEditable(row, column)) {
            toolTip = AttributeKeys.editableTooltip.format(false, new String[0]);
         } else {
            toolTip = "(Not editable)";
         }
      }

      this.textField.setText(text);
      this.textField.setToolTipText(toolTip);
      if(isSelected) {
         this.textField.setBackground(table.getSelectionBackground());
      } else {
         this.textField.setBackground(this.backgroundFor(row, table));
      }

      if(hasFocus) {
         this.textField.setBorder(BorderFactory.createLineBorder(PortalLookAndFeel.getColor("PrimaryTwo"), 1));
         if(table.isCellEditable(row, column)) {
            // A focused editable cell reverts to its stripe colour even when it is selected.
            this.textField.setBackground(this.backgroundFor(row, table));
         }
      } else {
         this.textField.setBorder(null);
      }

      AccessibleContext context = this.textField.getAccessibleContext();
      Object cellValue = value;
      StringBuffer buffer;
      // The description is a prefix, a space, then the value's text; for a null value, string
      // concatenation appends "null".
      context.setAccessibleDescription(((buffer = new StringBuffer()).append((AttributeKeys.cellDescriptionPrefix.format(false, new String[0]))).append(" ").toString()) + (cellValue == null?null:cellValue.toString()));
      // The same field instance is returned on every call, so each rendered cell overwrites the
      // previous one's state.
      return this.textField;
   }
}
