/*
 * On any item state change, encodes the current moment in the chooser's selected zone, keeps three
 * bytes of that encoding and publishes them as a ByteKey.
 */
package portal.ui.widgets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import portal.core.protocol.commander.CommandSender;

import unnamed.ByteKey;

import wmt.common.framework.ZonedDate;

final class TimeSyncListener
  implements ItemListener
{
  private TimezoneWidget owner;

  TimeSyncListener(TimezoneWidget widget)
  {
    this.owner = widget;
  }

  public final void itemStateChanged(ItemEvent e)
  {
    // The moment comes from the clock, not from the event.
    ZonedDate date = new ZonedDate(new Date(), this.owner.zoneChooser.getSelectedZone());
    byte[] bytes = CommandSender.encodeTime(date);
    // bytes 8 to 10 of the encoded time
    byte[] timeBytes = { bytes[8], bytes[9], bytes[10] };

    this.owner.publisher.setValue(new ByteKey(timeBytes));
  }
}
