package portal.config.ethernet.qos;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

final class TableRenderer implements TableCellRenderer
{


  public TableRenderer(final int i, final int j)
  {
    delegate = new DefaultTableCellRenderer();
    leftPad = i;
    rightPad = j;
  }



  /**
   * A new RadioGroup is built on every call. The default renderer's component is used only so the
   * group can take on its styling for the value.
   */
  public final Component getTableCellRendererComponent(
           final JTable table, final Object obj, final boolean flag,
      final boolean flag1, final int i, final int j)
  {
    final RadioGroup radioGroup =
        new RadioGroup(leftPad, rightPad, false, false);
    final JComponent component =
        (JComponent) delegate.getTableCellRendererComponent(
            table, obj, flag, flag1, i, j);
    radioGroup.setValue(component, obj);
    return radioGroup.panel;
  }

  private final DefaultTableCellRenderer delegate;
  private final int leftPad;
  private final int rightPad;
}
