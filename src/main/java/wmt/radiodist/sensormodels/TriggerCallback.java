/*
 * Passes each notification to update on the SensorControl given at construction.
 */
package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

final class TriggerCallback implements Notifiable {
  private SensorControl owner;
  
  TriggerCallback(SensorControl owner) { this.owner = owner; }

  public final void invoke()
  {
    this.owner.update();
  }
}
