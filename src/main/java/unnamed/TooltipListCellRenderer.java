/*
 * A list renderer that can swap a value for a registered replacement before drawing it, and shows
 * a Describable value's text as the cell tooltip.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

public final class TooltipListCellRenderer extends DefaultListCellRenderer {
   /**
    * Keys match by HashMap equality, so they need consistent equals and hashCode; putting the same
    * key again overwrites its earlier replacement.
    */
   private final Map substitutions = new HashMap();

   public final void addSubstitution(Object key, Object replacement) {
      this.substitutions.put(key, replacement);
   }

   /**
    * A key that maps to null replaces the value with null. The tooltip is set only when the value
    * is Describable, and is cleared otherwise.
    */
   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // containsKey is used rather than testing get for null, so a key that is deliberately mapped
      // to null is still replaced.
      if (this.substitutions.containsKey(value)) {
         value = this.substitutions.get(value);
      }

      Component listCellRendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // The default renderer hands back the same component for every cell, so the tooltip is
      // cleared for non-Describable values; otherwise the previous cell's tooltip would remain.
      if (value instanceof wmt.common.framework.Describable && listCellRendererComponent instanceof JComponent) {
         ((JComponent)listCellRendererComponent).setToolTipText(((wmt.common.framework.Describable)value).getText());
      } else if (listCellRendererComponent instanceof JComponent) {
         ((JComponent)listCellRendererComponent).setToolTipText(null);
      }

      return listCellRendererComponent;
   }
}
