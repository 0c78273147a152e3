/*
 * Colors a label and sets its tooltip from a link-status publisher, mapping each link state to an
 * alarm severity. DppStatusPanel registers it with a ComponentBinder for its device IP publisher.
 */
package portal.diagnostics.ethernet;

import javax.swing.JLabel;

import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.Notifiable;
import unnamed.LocalizedString;

import wmt.common.framework.AlarmSeverity;

import syviza.definition.ChannelStatus;

final class LinkStatusIndicatorUpdater implements Notifiable {

  private Publisher linkSource;
  private JLabel indicator;

  /**
   * The owner panel is accepted but not stored.
   */
  LinkStatusIndicatorUpdater(DppStatusPanel owner, Publisher linkSource, JLabel indicator) {
    this.linkSource = linkSource;
    this.indicator = indicator;
  }

  public final void run() {
    AlarmSeverity alarmSeverity;
    String toolTipText;
    // An invalid publisher gives INDETERMINATE with the unknown text. A valid up value gives
    // CLEARED, degraded gives WARNING, and every other valid value, null included, gives CRITICAL
    // with the down text.
    if (this.linkSource.isValid()) {
      if (ChannelStatus.up.equals(this.linkSource.getValue())) {
        alarmSeverity = AlarmSeverity.CLEARED;
        LocalizedString upText = AttributeKeys.linkUp;
        toolTipText = upText.toText(false);
      } else if (ChannelStatus.degraded.equals(this.linkSource.getValue())) {
        alarmSeverity = AlarmSeverity.WARNING;
        LocalizedString degradedText = AttributeKeys.linkDegraded;
        toolTipText = degradedText.toText(false);
      } else {
        alarmSeverity = AlarmSeverity.CRITICAL;
        LocalizedString downText = AttributeKeys.linkDown;
        toolTipText = downText.toText(false);
      }
    } else {
      alarmSeverity = AlarmSeverity.INDETERMINATE;
      LocalizedString unknownText = AttributeKeys.linkUnknown;
      toolTipText = unknownText.toText(false);
    }

    // The background shows only if the label is opaque, as DppStatusPanel makes it.
    this.indicator.setBackground(alarmSeverity.getColor());
    this.indicator.setToolTipText(toolTipText);
  }

}
