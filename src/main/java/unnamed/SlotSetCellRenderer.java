/*
 * Table cell renderer that shows a set of slots as one comma-separated string.
 */
package unnamed;

import java.awt.Component;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SlotSetCellRenderer extends DefaultTableCellRenderer {
  
  public SlotSetCellRenderer(SlotTablePanel pb) {
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean elected, boolean hasFocus, int row, int col) {
    final Set input = (Set) value;
    final StringBuffer buffer = new StringBuffer();
    // Copying the set into a TreeSet sorts the slots, so the text never depends on the set's
    // iteration order; the slots must therefore be mutually comparable.
    final Iterator iterator = new TreeSet(input).iterator();
    while (iterator.hasNext()) {
      //Add commas
      if(buffer.length() > 0) {
        buffer.append(",");
      }
      final Slot slot = (Slot) iterator.next();
      // Special slots show the fixed label AP1 instead of their display name.
      if(slot.isSpecial()) {
        buffer.append("AP1");
      }else {
        buffer.append(slot.getDisplayName());
      }
    }
    return super.getTableCellRendererComponent(table, buffer.toString(), elected, hasFocus, row, col);
  }

}
