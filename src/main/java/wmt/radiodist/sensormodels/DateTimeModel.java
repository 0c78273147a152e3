/*
 * Keeps a date and time zone in step with one subscribed DATE_AND_TIME value. The service
 * lifecycle calls map directly onto the subscription: start, stop, the active flag and the sample
 * count. Each update from the subscription, through handleUpdate, copies the new date and zone and
 * then tells listeners.
 */
package wmt.radiodist.sensormodels;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import unnamed.SubscriptionSet;
import unnamed.ProtocolFactory;

import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.AbstractSensorService;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.DateAndTimeValueInterface;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

public final class DateTimeModel extends AbstractSensorService implements DateAndTimeValueInterface
{
  /**
   * Until the first update arrives, the date and zone are those of the local clock at the time the
   * model was created.
   */
  Date date = GregorianCalendar.getInstance().getTime();
  TimeZone timeZone = GregorianCalendar.getInstance().getTimeZone();

  SubscriptionSet valueSource = null;

  public DateTimeModel(ProtocolFactory factory, Locatable locatable, NamedStateHolder item)
  {
    super(item);

    this.valueSource = new SubscriptionSet(factory, locatable, new ObjectDef[] { ObjectIds.DATE_AND_TIME }, new ServiceCallback(this));
  }

  public final ZonedDate getZonedDate()
  {
    return new ZonedDate(this.date, this.timeZone);
  }

  public final TimeZone getTimeZone2() {
    return this.timeZone;
  }

  public final boolean isEnabled2() {
    return isModelValid();
  }

  protected final void onRateChanged(int rate)
  {
    // Uses getRate() rather than the rate argument.
    this.valueSource.setSampleCount(getRate());
  }

  protected final void onEnabledChanged(boolean enabled) {
    this.valueSource.setActive(enabled);
  }

  protected final void doStart()
  {
    this.valueSource.start();
  }

  protected final void doStop() {
    this.valueSource.stop();
  }

  static void handleUpdate(DateTimeModel model) {
    // Updates that come before the subscription is ready are dropped; after copying, the model is
    // marked updated before listeners are told.
    if (model.valueSource.isReady()) {
      ZonedDate value = (ZonedDate)model.valueSource.getValue(ObjectIds.DATE_AND_TIME);
      model.date = value.getDate();
      model.timeZone = value.getZone();
      model.markUpdated();
      model.fireModelChanged();
    }
  }
}
