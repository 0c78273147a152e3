/*
 * Declares a ServiceAvailability contract that accepts an int mode and returns primary, secondary
 * and tertiary FormattedLongValue readings.
 */
package wmt.common.sensormodels;

import unnamed.FormattedLongValue;

import wmt.common.framework.ServiceAvailability;

public abstract interface SensorControl
        extends ServiceAvailability {

    public abstract void setMode(int i);

    public abstract FormattedLongValue getPrimary();

    public abstract FormattedLongValue getSecondary();

    public abstract FormattedLongValue getTertiary();
}
