/*
 * When the owner's publisher has a value, decodes a time zone from its bytes at offset 0 and sets
 * the zone chooser to the current moment in that zone; otherwise the chooser is left as it is.
 */
package portal.ui.widgets;

import java.util.Date;
import java.util.TimeZone;

import portal.core.protocol.commander.CommandSender;

import unnamed.ByteKey;
import unnamed.Notifiable;

import wmt.common.framework.ZonedDate;

final class TimeZoneUpdater
  implements Notifiable
{
  private TimezoneWidget owner;

  TimeZoneUpdater(TimezoneWidget widget)
  {
    this.owner = widget;
  }

  public final void update()
  {
    if (this.owner.publisher.hasValue())
    {
      TimeZone timeZone = CommandSender.decodeZone(((ByteKey)this.owner.publisher.getValue()).getBytes(), 0);

      this.owner.zoneChooser.setCalendar(new ZonedDate(new Date(), timeZone).toCalendar());
    }
  }
}
