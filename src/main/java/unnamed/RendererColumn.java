/*
 * Table column that serves a fixed renderer for its header and attribute, and supplies no cell
 * editor.
 */
package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Column containing renderer.
 */
public final class RendererColumn extends AbstractTableColumn {
   private final TableCellRenderer renderer;
   /**
    * Final and null, so getCellEditor always returns null.
    */
   private final TableCellEditor editor = null;

   public RendererColumn(String header, portal.publishers.Attribute value,
                         TableCellRenderer renderer) {
      super(header, value, false);
      this.renderer = renderer;
   }

   /**
    * Return renderer.
    */
   public final TableCellRenderer getCellRenderer() {
      // Returns the renderer given to the constructor, the same instance on every call.
      return renderer;
   }

   /**
    * Return editor.
    */
   public final TableCellEditor getCellEditor() {
      return editor;
   }
}
