/*
 * Receives an alarm reporter for a sensor event, besides ServiceAvailability's members.
 */
package wmt.radiodist.sensormodels;

import wmt.common.framework.ServiceAvailability;
import wmt.common.sensormodels.AlarmReporter;

public abstract interface SensorEventListener extends ServiceAvailability
{
  public abstract void onSensorEvent(AlarmReporter reporter);
}
