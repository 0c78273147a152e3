/*
 * Available service exposing an integer from getTimeZone2 and a ClockSource definition.
 */
package wmt.common.sensormodels;

import wmt.common.framework.ServiceAvailability;

public interface SensorDescriptor
    extends ServiceAvailability
{
    public abstract int getTimeZone2();

    public abstract ClockSource getDefinition();
}
