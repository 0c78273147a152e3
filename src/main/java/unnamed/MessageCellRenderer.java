/*
 * Renders a table cell as a centred icon with an HTML tooltip instead of text. A change set gives
 * an informational tooltip. A list of severity messages gives one tooltip line per message and the
 * icon for the highest severity. Anything else clears both the tooltip and the icon.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class MessageCellRenderer extends DefaultTableCellRenderer {
   private MessageCellRenderer(IconColumn column, byte unused) {
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setBackground(Color.WHITE);
      // The superclass is handed an empty string, so the cell never shows text; the value only
      // decides the tooltip and icon.
      JLabel label = (JLabel)super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
      label.setHorizontalAlignment(SwingConstants.CENTER);
      StringBuffer text = new StringBuffer();
      // Starts at INDETERMINATE and is raised, by compareTo order, to the highest severity found
      // among the messages. List items that are not SeverityMessage are skipped.
      wmt.common.framework.AlarmSeverity severity = wmt.common.framework.AlarmSeverity.INDETERMINATE;
      if (value instanceof wmt.common.framework.SortedChangeSet) {
         text.append(((wmt.common.framework.SortedChangeSet)value).describeAll());
         severity = wmt.common.framework.AlarmSeverity.INFORMATIONAL;
      } else if (value instanceof List) {
         for (Object item : (List)value) {
            if (item instanceof SeverityMessage) {
               SeverityMessage message = (SeverityMessage)item;
               text.append(message.getDescription());
               text.append("<br>");
               if (severity.compareTo(message.getSeverity()) < 0) {
                  severity = message.getSeverity();
               }
            }
         }
      }

      // A list whose messages all have blank descriptions still passes this check, because each
      // message adds a literal <br>.
      if (text.toString().trim().length() > 0) {
         label.setToolTipText((new StringBuffer()).append("<html>").append(text.toString()).append("</html>").toString());
         // Informational uses the header icon and critical uses the action icon. Every other
         // severity, including INDETERMINATE, gets the hint icon.
         if (severity == wmt.common.framework.AlarmSeverity.INFORMATIONAL) {
            label.setIcon(IconColumn.headerIcon);
         } else if (severity == wmt.common.framework.AlarmSeverity.CRITICAL) {
            label.setIcon(IconColumn.actionIcon);
         } else {
            label.setIcon(IconColumn.hintIcon);
         }
      } else {
         label.setToolTipText("");
         label.setIcon(null);
      }

      return label;
   }

   MessageCellRenderer(IconColumn column) {
      this(column, (byte)0);
   }
}
