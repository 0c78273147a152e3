/*
 * Renders LicenseEntry items in a list as opaque labels titled by each entry's display name with
 * "Trib". Entries whose value is set are drawn greyed out and cannot remain selected; the other
 * entries use bold selection styling or a plain white look.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class TributaryListRenderer extends JLabel implements ListCellRenderer {
   public TributaryListRenderer(TributaryPanel panel) {
      new Color(0, 0, 128);
      this.setOpaque(true);
      this.setIconTextGap(12);
   }

   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      LicenseEntry entry = (LicenseEntry)value;
      this.setText(entry.getDisplayName(true, "Trib"));
      Color background;
      Color foreground;
      // Selecting an entry whose value is set removes that index from the selection model, so it
      // never stays selected.
      if(entry.isValueSet()) {
         background = PortalLookAndFeel.getColor("GrayHighlight");
         foreground = PortalLookAndFeel.getColor("InvalidField");
         this.setFont(PortalLookAndFeel.getDialogItalic9());
         if(isSelected) {
            list.getSelectionModel().removeIndexInterval(index, index);
         }
      } else if(isSelected) {
         background = list.getSelectionBackground();
         foreground = Color.BLACK;
         // Selected entries are bold 13-point text on the list's selection background; unselected
         // ones are plain 12-point on white.
         this.setFont(Font.decode("Arial-BOLD-13"));
      } else {
         background = Color.WHITE;
         foreground = Color.BLACK;
         this.setFont(Font.decode("Arial-PLAIN-12"));
      }

      this.setBackground(background);
      this.setForeground(foreground);
      return this;
   }

}
