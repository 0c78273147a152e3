package unnamed;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;

/**
 * Describes how one table column is titled, rendered, edited, sorted and shown.
 */
public interface TableColumnSpec {

   public Attribute getType();

   public String getTitle();

   boolean isEditable();

   /**
    * Returns true if the cell {rowIndex} x {columnIndex} is selectable. The column specification may consider the value
    * at the given coordinate to determine the result.
    *
    * @param value The value at the given cell
    * @param rowIndex The zero-based row index
    * @param columnIndex The zero-based column index
    * @return true if the underlying cell is selectable with the mouse
    */
   boolean isSelectable(final Object value, final int rowIndex, final int columnIndex);

   int getWidth();

   /**
    * Returns a spec carrying the given sort position and direction.
    */
   TableColumnSpec withSortOrder(int sorting, boolean desc);

   boolean isSortable();

   Cursor getCursor();

   TableCellRenderer createRenderer(ColumnTable map);

   TableCellEditor createEditor(ColumnTable map);

   Comparator getComparator();

   Object convert(Object value);

   Dependency[] getConverters();

   boolean isHidden();

   DisplaySettings getLayout();

   boolean isVisible(final Object value, final int mode, final int col);

}
