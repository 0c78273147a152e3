/*
 * Colors a label's background and sets its tooltip from a channel status publisher each time
 * update is called: down maps to MAJOR, degraded to MINOR, any other present value to CLEARED, and
 * no value to INDETERMINATE, each with its own localized tooltip.
 */
package portal.diagnostics.ethernet;

import javax.swing.JLabel;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.Messages;

import wmt.common.framework.AlarmSeverity;

import syviza.definition.ChannelStatus;

final class StateBadgeUpdater implements Notifiable {
   private Publisher stateSource;
   private JLabel badge;

   StateBadgeUpdater(EthernetDetailPanel row, Publisher stateSource, JLabel badge) {
      this.stateSource = stateSource;
      this.badge = badge;
   }

   public final void update() {
      AlarmSeverity severity;
      String tooltip;
      // Presence is checked first, so an unset publisher gets the indeterminate severity rather
      // than falling into the cleared branch.
      if (this.stateSource.hasValue()) {
         if (this.stateSource.getValue() == ChannelStatus.down) {
            severity = AlarmSeverity.MAJOR;
            tooltip = Messages.PORT_DOWN.format(false, new String[0]);
         } else if (this.stateSource.getValue() == ChannelStatus.degraded) {
            severity = AlarmSeverity.MINOR;
            tooltip = Messages.PORT_DEGRADED.format(false, new String[0]);
         } else {
            severity = AlarmSeverity.CLEARED;
            tooltip = Messages.PORT_UP.format(false, new String[0]);
         }
      } else {
         severity = AlarmSeverity.INDETERMINATE;
         tooltip = Messages.PORT_STATE_MISSING.format(false, new String[0]);
      }

      // Both properties are set on every call, so the badge always reflects the latest state.
      this.badge.setBackground(severity.getColor());
      this.badge.setToolTipText(tooltip);
   }
}
