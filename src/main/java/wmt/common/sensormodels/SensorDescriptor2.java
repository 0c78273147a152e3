package wmt.common.sensormodels;

import unnamed.LicenseStatus;

import wmt.common.framework.ManagedComponent2;

public abstract interface SensorDescriptor2
        extends ManagedComponent2 {

    /**
     * Returns a LicenseStatus for this component.
     */
    public abstract LicenseStatus getDescriptor();

    /**
     * Returns the name as a string.
     */
    public abstract String getName8();

    /** Stops the sensor behind this model. */
    void stop();
}
