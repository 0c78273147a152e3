/*
 * Table column whose cells are drawn and edited as radio-button groups, with both bounds passed to
 * TableRenderer and TableEditor.
 */
package portal.config.ethernet.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;

import unnamed.AbstractTableColumn;

public final class TableColumnBinding extends AbstractTableColumn
{


  /**
   * i and j go to both the renderer and the editor, and the editor is built with editing disabled.
   */
  public TableColumnBinding(
    final String attribute,
    final Attribute attribute1,
    final int i,
    final int j,
    final byte byte0)
  {
    super(attribute, attribute1, true);
    cellRenderer = new TableRenderer(i, j);
    cellEditor = new TableEditor(i, j, false);
  }

  /**
   * Both the renderer and the editor always get bounds 0 and 5, whatever i and j are, and the
   * editor allows editing.
   */
  public TableColumnBinding(
      final String attribute,
      final Attribute attribute1, final int i,
      final int j)
  {
    super(attribute, attribute1, true);
    cellRenderer = new TableRenderer(0, 5);
    cellEditor = new TableEditor(0, 5, true);
  }

  public final TableCellEditor getCellEditor()
  {
    return cellEditor;
  }


  public final TableCellRenderer getCellRenderer()
  {
    return cellRenderer;
  }

  private final TableCellRenderer cellRenderer;
  private final TableCellEditor cellEditor;

}
