/*
 * Table header renderer that shows column names containing newlines as centered multi-line HTML,
 * passing the drawing to the standard header renderer. install sets it on a table and sizes the
 * header to fit the tallest name.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class MultilineHeaderRenderer implements TableCellRenderer {
  private TableCellRenderer defaultRenderer = (new JTableHeader()).getDefaultRenderer();

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    if (value instanceof String) {
      String s = "<html><center>" + ((String) value).replaceAll("\n", "<br>") + "</center></html>";
      Component component;
      return component = defaultRenderer.getTableCellRendererComponent(table, s, isSelected, hasFocus, row, column);
    } else {
      return defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
  }

  private static int computeHeaderHeight(JTable table) {
    int i = 0;
    table.getGraphics();
    int j = Toolkit.getDefaultToolkit().getScreenResolution();
    Font font;
    int k = (font = PortalLookAndFeel.getDefaultFont()).getSize();
    for (int l = 0; l < table.getColumnCount(); l++) {
      // The height scales with font size, screen resolution and line count, divided by 70 in
      // integer math: size 12 at 96 dpi with two lines gives 12*96*2/70 = 32.
      i = Math.max(i, k * j * table.getColumnName(l).split("\n").length / 70);
    }

    return i;
  }

  public static void install(JTable table) {
    MultilineHeaderRenderer renderer = new MultilineHeaderRenderer();
    table.getTableHeader().setDefaultRenderer(renderer);
    table.getTableHeader().setPreferredSize(new Dimension(0, computeHeaderHeight(table)));
  }
}
