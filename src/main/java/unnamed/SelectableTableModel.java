/*
 * A table model that also tells whether row selection is enabled and exposes one selected index to
 * read and set.
 */
package unnamed;

import javax.swing.table.TableModel;

public interface SelectableTableModel extends TableModel {
   boolean isSelectionEnabled();

   int getSelectedIndex();

   void setSelectedIndex(int index);
}
