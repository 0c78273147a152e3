package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * Data model for tables that have no values in them.
 */
final class EmptyTableModel
   extends DefaultTableModel
   implements SelectableTableModel {

   /**
    * The outer host is accepted but not stored.
    */
   EmptyTableModel(SortableTable outer) {}

   public final int getSelectedIndex() {
      // -1 means no row is selected, and setSelectedIndex ignores any index.
      return -1;
   }

   public final boolean isSelectionEnabled() {
      return true;
   }

   public final void setSelectedIndex(int index) {}
}
