/*
 * Declares a RefreshableService that returns a LicenseStatus descriptor and a String from
 * getName8, and adds a stop operation.
 */
package wmt.common.sensormodels;

import unnamed.LicenseStatus;

import wmt.common.framework.RefreshableService;

public abstract interface SensorDescriptor2
        extends RefreshableService {

    public abstract LicenseStatus getDescriptor();

    public abstract String getName8();

    /** Stops the sensor behind this model. */
    void stop();
}
