/*
 * Draws a cell as a radio-button group built with the stored bounds. The DefaultTableCellRenderer
 * only supplies a component set up for the cell's selection and focus state, which the group gets
 * along with the value.
 */
package portal.config.ethernet.qos;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

final class TableRenderer implements TableCellRenderer
{


  public TableRenderer(final int left, final int right)
  {
    delegate = new DefaultTableCellRenderer();
    leftPad = left;
    rightPad = right;
  }



  public final Component getTableCellRendererComponent(
           final JTable table, final Object value, final boolean isSelected,
      final boolean hasFocus, final int row, final int column)
  {
    final RadioGroup radioGroup =
        new RadioGroup(leftPad, rightPad, false, false);
    final JComponent component =
        (JComponent) delegate.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);
    radioGroup.setValue(component, value);
    return radioGroup.panel;
  }

  private final DefaultTableCellRenderer delegate;
  private final int leftPad;
  private final int rightPad;
}
