/*
 * Attribute-bound table column whose cells cannot be edited, since no cell editor is returned.
 * Every cell uses one renderer created per column, and the byte constructor argument is ignored.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

public final class PortalTableCell extends AbstractTableColumn {
  private ColumnCellRenderer renderer = new ColumnCellRenderer();

  public PortalTableCell(String s, Attribute expr, byte x) {
    this(s, expr);
  }

  private PortalTableCell(String s, Attribute expr) {
    super(s, expr, false);
  }

  public final TableCellEditor getCellEditor() {
    return null;
  }

  public final TableCellRenderer getCellRenderer() {
    return renderer;
  }
}
