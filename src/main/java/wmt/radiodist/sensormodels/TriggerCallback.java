package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Forwards callback invocations to the owner's update.
 */
final class TriggerCallback implements Callback2 {
  private SensorControl owner;
  
  TriggerCallback(SensorControl owner) { this.owner = owner; }

  public final void invoke()
  {
    this.owner.update();
  }
}
