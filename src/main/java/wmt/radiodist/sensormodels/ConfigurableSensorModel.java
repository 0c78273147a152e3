/*
 * Holds one sensor's settings, counters and levels as tracked values, and turns them into per-link
 * status rows. The constructor creates each value with its label and object id and registers it on
 * one change tracker, which getContent hands out. The clock value is read-only and marks the start
 * of a period whose end is fifteen minutes later. getChannelStatus reads the current values and
 * builds a HighLowValue, TimingSettings or PeriodRslData row, depending on the link type.
 */
package wmt.radiodist.sensormodels;

import java.util.Calendar;

import unnamed.BooleanSetting;
import unnamed.ValueListener;
import unnamed.BoundedDoubleValue;
import unnamed.TimeZoneDateValue;
import unnamed.DataSupplier;
import unnamed.HolderChangeTracker;
import unnamed.AttributeKeys;
import unnamed.IntValue;
import unnamed.IntegerParameter;

import wmt.common.components.LinkType;
import wmt.common.components.TimingSettings;
import wmt.common.components.RowComponent;
import wmt.common.components.HighLowValue;
import wmt.common.components.PeriodRslData;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.ModelChannelHost;

import syviza.definition.ObjectIds;

final class ConfigurableSensorModel implements DataSupplier, ModelChannelHost {
  /**
   * Change tracker built with the constructor's listener; it holds no values until the constructor
   * registers them.
   */
  private final HolderChangeTracker bindings;
  private BooleanSetting enabledField;
  private BooleanSetting disabledField;
  private TimeZoneDateValue clockField;

  private IntegerParameter rssiCounter;

  private IntegerParameter snrCounter;

  private IntegerParameter txCounter;

  private IntegerParameter rxCounter;

  private IntegerParameter ifCounter;

  private IntegerParameter agcCounter;

  private BoundedDoubleValue energyValue;

  private IntegerParameter unsignedCounter;
  private BoundedDoubleValue maxLevel;
  private BoundedDoubleValue minLevel;
  private BoundedDoubleValue thresholdA;
  private BoundedDoubleValue energyA;
  private BoundedDoubleValue energyB;
  private BoundedDoubleValue energyC;

  /**
   * Every value is bound to the same keys index; channels supplies only the time zone source for
   * the clock.
   */
  public ConfigurableSensorModel(ChannelSource channels, ValueListener listener, IntValue keys) {
    // Every field below is added to this tracker, so getContent exposes all of them.
    this.bindings = new HolderChangeTracker(listener);
    IntValue keys2 = keys;

    this.enabledField = new BooleanSetting(AttributeKeys.ENABLED_LABEL.format(false, new String[0]), ObjectIds.ENABLED_FLAG, keys2, false, true, false);
    this.bindings.track(this.enabledField);

    this.disabledField = new BooleanSetting(AttributeKeys.DISABLED_LABEL.format(false, new String[0]), ObjectIds.DISABLED_FLAG, keys2, false, true, false);
    this.bindings.track(this.disabledField);

    this.clockField = new TimeZoneDateValue(AttributeKeys.CLOCK_LABEL.format(false, new String[0]), ObjectIds.CLOCK, keys2, channels.timeZoneSource);
    // The clock is not editable; getSourceModel and getTargetModel both derive from its value.
    this.clockField.setReadOnly(true);
    this.bindings.track(this.clockField);

    this.rssiCounter = new IntegerParameter(AttributeKeys.RSSI_COUNTER_LABEL.format(false, new String[0]), ObjectIds.RSSI_COUNTER, keys2, true);
    this.bindings.track(this.rssiCounter);

    this.snrCounter = new IntegerParameter(AttributeKeys.SNR_COUNTER_LABEL.format(false, new String[0]), ObjectIds.SNR_COUNTER, keys2, true);
    this.bindings.track(this.snrCounter);

    this.txCounter = new IntegerParameter(AttributeKeys.TX_COUNTER_LABEL.format(false, new String[0]), ObjectIds.TX_COUNTER, keys2, true);
    this.bindings.track(this.txCounter);

    this.rxCounter = new IntegerParameter(AttributeKeys.RX_COUNTER_LABEL.format(false, new String[0]), ObjectIds.RX_COUNTER, keys2, true);
    this.bindings.track(this.rxCounter);

    this.ifCounter = new IntegerParameter(AttributeKeys.IF_COUNTER_LABEL.format(false, new String[0]), ObjectIds.IF_COUNTER, keys2, true);
    this.bindings.track(this.ifCounter);

    this.agcCounter = new IntegerParameter(AttributeKeys.AGC_COUNTER_LABEL.format(false, new String[0]), ObjectIds.AGC_COUNTER, keys2, true);
    this.bindings.track(this.agcCounter);

    // The energy value is bounded from 0 up to about 1e14; energies A to C below use the same
    // upper bound with -35 as their lower bound.
    this.energyValue = new BoundedDoubleValue(AttributeKeys.ENERGY_VALUE_LABEL.format(false, new String[0]), ObjectIds.ENERGY_VALUE, keys2, 0.0D, 100000000000000.001D);
    this.bindings.track(this.energyValue);

    this.unsignedCounter = new IntegerParameter(AttributeKeys.UNSIGNED_COUNTER_LABEL.format(false, new String[0]), ObjectIds.UNSIGNED_COUNTER, keys2, true);
    this.bindings.track(this.unsignedCounter);

    // The levels and threshold A share the range -35 to 100.
    this.maxLevel = new BoundedDoubleValue(AttributeKeys.MAX_LEVEL_LABEL.format(false, new String[0]), ObjectIds.MAX_LEVEL, keys2, -35.0D, 100.0D);
    this.bindings.track(this.maxLevel);

    this.minLevel = new BoundedDoubleValue(AttributeKeys.MIN_LEVEL_LABEL.format(false, new String[0]), ObjectIds.MIN_LEVEL, keys2, -35.0D, 100.0D);
    this.bindings.track(this.minLevel);

    this.thresholdA = new BoundedDoubleValue(AttributeKeys.THRESHOLD_A_LABEL.format(false, new String[0]), ObjectIds.THRESHOLD_A, keys2, -35.0D, 100.0D);
    this.bindings.track(this.thresholdA);

    this.energyA = new BoundedDoubleValue(AttributeKeys.ENERGY_A_LABEL.format(false, new String[0]), ObjectIds.ENERGY_A, keys2, -35.0D, 100000000000000.001D);
    this.bindings.track(this.energyA);

    this.energyB = new BoundedDoubleValue(AttributeKeys.ENERGY_B_LABEL.format(false, new String[0]), ObjectIds.ENERGY_B, keys2, -35.0D, 100000000000000.001D);
    this.bindings.track(this.energyB);

    this.energyC = new BoundedDoubleValue(AttributeKeys.ENERGY_C_LABEL.format(false, new String[0]), ObjectIds.ENERGY_C, keys2, -35.0D, 100000000000000.001D);
    this.bindings.track(this.energyC);
  }

  /**
   * Start of the period: the clock value as it stands.
   */
  public final ZonedDate getSourceModel() {
    return this.clockField.getValue();
  }

  public final ZonedDate getTargetModel() {
    // Adds fifteen minutes through Calendar, so the hour and day roll over: a clock of 23:50 gives
    // 00:05 on the next day, in the same zone.
    Calendar cal = this.clockField.getValue().toCalendar();
    cal.add(Calendar.MINUTE, 15);
    return new ZonedDate(cal.getTime(), cal.getTimeZone());
  }

  /**
   * Returns the shared static array rather than a copy, so a change made by one caller would be
   * seen by all others.
   */
  public final LinkType[] getChannels() {
    return ChannelSource.LINK_TYPES;
  }

  /**
   * Builds a new row on each call from the values as they are now; a link type other than the
   * three below gives null.
   */
  public final RowComponent getChannelStatus(LinkType t) {
    RowComponent data = null;

    // Both flags are passed inverted, so an enabled field set to true becomes false in the row;
    // the same holds for the other two kinds.
    if (t == LinkType.FIFTH_KIND) {
      data = new HighLowValue(
          this.energyA.getValue(), this.energyB.getValue(), this.energyC.getValue(),
          !this.enabledField.getValue(),
          !this.disabledField.getValue());
    } else if (t == LinkType.THIRD_KIND) {
      // Six signed counters, then the energy value, then the unsigned reading of the last counter.
      data = new TimingSettings(
          this.rssiCounter.get(),
          this.snrCounter.get(),
          this.txCounter.get(),
          this.rxCounter.get(),
          this.ifCounter.get(),
          this.agcCounter.get(),
          this.energyValue.getValue(),
          this.unsignedCounter.getUnsigned(),
          !this.enabledField.getValue(),
          !this.disabledField.getValue());
    } else if (t == LinkType.FOURTH_KIND) {
      double maxValue = this.maxLevel.getValue();
      double minValue = this.minLevel.getValue();
      double threshold = this.thresholdA.getValue();
      boolean disabled = !this.enabledField.getValue();
      // the second flag is read but not passed on
      this.disabledField.getValue();
      // The bounds -100 and -20 are fixed here and are not taken from any tracked value; the row's
      // flag is the inverted enabled field only.
      data = new PeriodRslData(maxValue, minValue, threshold, -100.0D, -20.0D, disabled);
    }
    return data;
  }
  @Override
  public final HolderChangeTracker getContent() { return this.bindings; }
}
