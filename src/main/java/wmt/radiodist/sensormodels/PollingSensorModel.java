/*
 * Reads limit and protection-mode values through one subscription and copies them into the
 * inherited limits model. Start, stop, the active flag and the sample count go straight to the
 * subscription. The exception is a start while isReady2() is false, which only notifies listeners
 * and marks the model updated, without subscribing. updateFromValues turns the raw numbers into
 * modes, times and the alarm delay.
 */
package wmt.radiodist.sensormodels;

import unnamed.SubscriptionSet;
import unnamed.ProtocolFactory;
import unnamed.SensorInfo;
import unnamed.UnknownMibEncodingException;
import unnamed.ProtectionMode;

import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.LimitsModel;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectIds;

public final class PollingSensorModel extends LimitsModel {
  private final SubscriptionSet values;

  public PollingSensorModel(NamedStateHolder parent, SensorInfo info, ProtocolFactory factory, Locatable locator) {
    super(parent, info);
    // CURRENT_LIMIT appears twice in this list; its value feeds both the low time and the alarm
    // delay below.
    ObjectDef[] objectArrayDef = new ObjectDef[] {
        ObjectIds.PRIMARY_MODE, ObjectIds.SECONDARY_MODE,
        ObjectIds.ACTIVE_MODE, ObjectIds.CURRENT_LIMIT,
        ObjectIds.MAXIMUM_LIMIT, ObjectIds.CURRENT_LIMIT,
        ObjectIds.AUTO_MODE };
    SubscriptionCallback listener = new SubscriptionCallback(this);
    this.values = new SubscriptionSet(factory, locator, objectArrayDef, listener);
  }

  protected final void onRateChanged(int rate) {
    this.values.setSampleCount(this.getRate());
  }

  protected final void onEnabledChanged(boolean enabled) {
    this.values.setActive(enabled);
  }

  protected final void doStart() {
    if (this.isReady2())
      this.values.start();
    else
    {
      this.fireModelChanged();
      this.markUpdated();
    }
  }

  protected final void doStop() {
    this.values.stop();
  }

  public final void updateFromValues()
  {
    if (!this.values.isReady())
      return;

    // Each mode lookup is guarded on its own, so a bad value for one still lets the others be
    // applied.
    this.setChanged(false);
    try
    {
      this.applyLowLimit(ProtectionMode.forIndex(((Number)this.values.getValue(ObjectIds.PRIMARY_MODE)).intValue()));
    } catch (Exception e) {
    }
    try {
      this.applyHighLimit(ProtectionMode.forIndex(((Number)this.values.getValue(ObjectIds.SECONDARY_MODE)).intValue()));
    } catch (Exception e) {
    }
    try {
      ProtectionMode mode = (ProtectionMode)ProtectionMode.DESCRIPTOR.lookupByCode(((Number)this.values.getValue(ObjectIds.ACTIVE_MODE)).intValue());
      boolean manual;
      // For example, a DISABLED mode applies STANDBY and disables; any other mode applies itself
      // only when AUTO_MODE is non-zero, and otherwise applies STANDBY while staying enabled.
      if (manual = (mode != ProtectionMode.DISABLED)) {
        int auto = ((Number)this.values.getValue(ObjectIds.AUTO_MODE)).intValue();
        if ((auto == 0 ? 0 : 1) != 0)
          applyAlarmLimit(mode);
        else
          applyAlarmLimit(ProtectionMode.STANDBY);
      }
      else {
        applyAlarmLimit(ProtectionMode.STANDBY);
      }
      setEnabled5(manual);
    } catch (UnknownMibEncodingException e) {
    }
    // These reads are unguarded: a value that is not a Number throws ClassCastException before
    // markUpdated runs.
    setLowTime(((Number)this.values.getValue(ObjectIds.CURRENT_LIMIT)).intValue());
    setHighTime(((Number)this.values.getValue(ObjectIds.MAXIMUM_LIMIT)).intValue());
    setAlarmDelay(((Number)this.values.getValue(ObjectIds.CURRENT_LIMIT)).intValue());
    markUpdated();
    if (this.getPorts())
      fireModelChanged();
  }
}
