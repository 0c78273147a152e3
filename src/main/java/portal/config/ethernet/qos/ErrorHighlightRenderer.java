/*
 * Draws list entries in the look-and-feel's Error colour when they belong to the Set held by a
 * Publisher, and draws the rest normally. The colour comes from briefly changing the JList's own
 * foreground colours, which the default renderer reads, and restoring them afterwards.
 */
package portal.config.ethernet.qos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;

import portal.publishers.Publisher;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class ErrorHighlightRenderer extends DefaultListCellRenderer {
   private final Publisher filter;

   private ErrorHighlightRenderer(PresetSelectorPanel panel, Publisher filter, byte unused) {
      this.filter = filter;
   }

   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
      Color selectionForeground = list.getSelectionForeground();
      Color foreground = list.getForeground();

      try {
         // An entry is flagged only when the publisher has a value and that Set contains the
         // entry. With no value, every entry is drawn normally.
         boolean flagged = this.filter.hasValue() && ((Set)this.filter.getValue()).contains(value);
         if(flagged) {
            list.setSelectionForeground(PortalLookAndFeel.getColor("Error"));
            list.setForeground(PortalLookAndFeel.getColor("Error"));
            Component component = super.getListCellRendererComponent(list, value, index, selected, focused);
            JPanel wrapper;
            (wrapper = new JPanel(new BorderLayout())).add(component);
            return wrapper;
         } else {
            return super.getListCellRendererComponent(list, value, index, selected, focused);
         }
      } finally {
         // The finally block puts the list's colours back on every exit, including a throw, so
         // rows painted later use the original colours.
         list.setSelectionForeground(selectionForeground);
         list.setForeground(foreground);
      }
   }

   ErrorHighlightRenderer(PresetSelectorPanel panel, Publisher filter) {
      this(panel, filter, (byte)0);
   }
}
