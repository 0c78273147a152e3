/*
 * Sets the colour and tooltip of the schedule panel's title check box from two Boolean publishers
 * each time apply runs.
 */
package unnamed;

import java.awt.Color;

import portal.publishers.Publisher;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class ColorUpdater2
  implements Notifiable
{
  public final void apply()
  {
    Color color = this.color;
    // While the owner's bindings are not all valid, the tooltip is left as it is and the base
    // colour is used.
    if(owner.publisherBinding.allValid())
      if(((Boolean)owner.publisher.getValue()).booleanValue())
      {
        owner.titleField.setToolTip((String)null);
      } else
      {
        owner.titleField.setToolTip
                ((new StringBuffer()).append(syviza.definition.FeatureLicense.Radius.getName())
                .append(Messages.LICENSE_HINT.format(false, new String[0])).toString());
        // The warning colour is used only when the owner's publisher is false and this updater's
        // own publisher is true.
        if(((Boolean)publisher.getValue()).booleanValue())
          color = PortalLookAndFeel.warningColor;
      }
    owner.titleField.getCheckBox().setForeground
(color);
  }

  private Color color;
  private Publisher publisher;
  private SchedulePanel owner;

  ColorUpdater2(SchedulePanel schedulePanel, Color _color, Publisher publisher)
  {
    owner = schedulePanel;
    color = _color;
    this.publisher = publisher;
  }
}
