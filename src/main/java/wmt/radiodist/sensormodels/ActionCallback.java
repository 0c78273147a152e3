/*
 * Passes each timer notification to TimedModel.onTimeout with the model given at construction.
 */
package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

final class ActionCallback implements Notifiable {
  private TimedModel owner;
  
  ActionCallback(TimedModel owner) { this.owner = owner; }

  public final void invoke()
  {
    TimedModel.onTimeout(this.owner);
  }
}
