package wmt.common.sensormodels;

import unnamed.HolderChangeTracker;
import unnamed.DateFormats;
import unnamed.FormattedLongValue;
import unnamed.IntValue;
import unnamed.ListOwner;
import unnamed.ManagedLongValue;
import unnamed.Messages;
import unnamed.ProtocolFactory;
import unnamed.RangedLongValue;
import unnamed.TimeZoneDateValue;

import wmt.common.framework.Locatable;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

import syviza.definition.ParameterIds;

/**
 * A <code>MonitoredModel</code> which exposes a value
 * for the number of seconds since the last update.
 *
 * {@link #setMode(int)} recreates the internal parameters and
 * their listeners.
 *
 * Depends on: sampler (ListOwner), time (DateAndTimeValueInterface)
 */
public final class SecondsSinceUpdateModel extends MonitoringService implements SensorControl {

   /**
    * Time source for date comparisions
    */
   private final DateAndTimeValueInterface timeSource;

   /**
    * Sample keeper
    */
   private final ListOwner sampler;
   /**
    * Sample tracker
    */
   private final HolderChangeTracker notifier;

   /**
    * Primary value: seconds since the last reading
    */
   private final ManagedLongValue ageSeconds;
   /**
    * Secondary value: quantity of readings received
    */
   final ManagedLongValue readingCount;
   /**
    * Tertiary value: total number of readings taken
    */
   final ManagedLongValue readingTotal;

   /**
    * Keep track of latest TimeZoneDateValue for age computation
    */
   private TimeZoneDateValue lastUpdate;

   /**
    * Constructs a new instance
    *
    * @param name the settings of this service
    * @param source passed to the sampler
    * @param target passed to the sampler
    * @param time the time source used for the age
    */
   public SecondsSinceUpdateModel(NamedStateHolder name, ProtocolFactory source, Locatable target, DateAndTimeValueInterface time) {
      super(name);
      ageSeconds = new ManagedLongValue(Messages.AGE_NAME.getText(false, new String[0]));
      readingCount = new ManagedLongValue(Messages.READING_COUNT_NAME.getText(false, new String[0]));
      readingTotal = new ManagedLongValue(Messages.READING_TOTAL_NAME.getText(false, new String[0]));
      timeSource = time;
      notifier = new HolderChangeTracker(new SecondsSinceUpdateForwarder(this));
      sampler = new ListOwner(name, source, target, null);
      // Sets the sampler period to 1000, the same unit as the divisor that turns millisecond
      // differences into whole seconds in updateAge.
      sampler.setPeriod(1000);
      // Builds the live parameters and zeroes the three exposed values; runs after the tracker and
      // sampler exist because it registers with both.
      initialize(0);
      addServiceDependencies(sampler);
      addServiceDependencies(time);
      addMonitoredModel(time);
      // The format is set last, after initialize has already reset the age to zero.
      ageSeconds.setFormat(DateFormats.getFormat());
   }

   // recomputes the age whenever the time source changes
   protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
      // A time tick is ignored until initialize has created the last-update parameter.
      if (lastUpdate != null) {
         updateAge();
      }
   }

   /**
    * Called upon construction.
    *
    * May be called to reinitialize the model.  In this case, the model
    * must be stopped and restarted around the call.  See
    * #setMode(int)
    *
    * @param rate The requested rate setting
    */
   private void initialize(final int rate) {
      // The stored rate is one above the requested setting, so a rate of 0 gives a data rate of 1.
      IntValue dataRate = new IntValue(rate + 1);
      // Drops the parameters of an earlier initialize so their changes no longer reach the
      // forwarder.
      notifier.untrackAll();
      lastUpdate = new TimeZoneDateValue(Messages.LAST_UPDATE_PARAMETER_NAME.getText(false, new String[0]), ParameterIds.LAST_UPDATE, dataRate);
      RangedLongValue countParameter = new RangedLongValue(Messages.READING_COUNT_PARAMETER_NAME.getText(false, new String[0]), ParameterIds.READING_COUNT, dataRate);
      countParameter.addManagedObjectChangeListener(new ReadingCountListener(this, countParameter));
      RangedLongValue totalParameter = new RangedLongValue(Messages.READING_TOTAL_PARAMETER_NAME.getText(false, new String[0]), ParameterIds.READING_TOTAL, dataRate);
      totalParameter.addManagedObjectChangeListener(new ReadingTotalListener(this, totalParameter));
      notifier.track(lastUpdate);
      notifier.track(countParameter);
      notifier.track(totalParameter);
      ageSeconds.setValue(0L);
      readingCount.setValue(0L);
      readingTotal.setValue(0L);
      // Hands the tracker to the sampler only after all three parameters are tracked.
      sampler.setTracker(notifier);
   }

   /**
    * Recomputes the age from the time of the last update and
    * the current time of the time source.
    */
   final void updateAge() {
      if (lastUpdate == null) {
         return ;
      }
      long lastMillis = lastUpdate.getValue().getDate().getTime();
      // A last-update time of 0 means no reading has been stamped yet, so the age stays 0 instead
      // of the full epoch offset.
      if (lastMillis == 0L) {
         ageSeconds.setValue(0L);
         return ;
      }
      long timeNow = timeSource.getZonedDate().getDate().getTime();
      long age = timeNow - lastMillis;
      // Integer division truncates, e.g. 2999 ms gives an age of 2 seconds; a time source behind
      // the last update gives a negative age.
      ageSeconds.setValue(age / 1000L);
   }

   /**
    * Reinitializes the model's live parameters, restarting
    * the sampler around it when it is running.
    *
    * @param rate The requested rate setting
    */
   public final void setMode(final int rate) {
      // The parameters are swapped only while the sampler is stopped, then listeners learn of the
      // new set.
      if (sampler.isStarted()) {
         sampler.stop();
         initialize(rate);
         sampler.start();
         notifyModelChangeListeners();
      } else {
         // Reached when the sampler is not running; with assertions off the model is still
         // reinitialized, but no change is announced.
         assert false : "You really shouldn't be doing this right now...";
         initialize(rate);
      }
   }

   /**
    * Returns the age expressed as a <var>ManagedLongValue</var>
    */
   public final FormattedLongValue getPrimary() {
      return ageSeconds;
   }

   public final FormattedLongValue getSecondary() {
      return readingCount;
   }

   public final FormattedLongValue getTertiary() {
      return readingTotal;
   }
}
