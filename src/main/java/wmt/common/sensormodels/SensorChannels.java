package wmt.common.sensormodels;

import unnamed.PathLicense;

import wmt.common.framework.ManagedComponent2;

public abstract interface SensorChannels
        extends ManagedComponent2 {

    /**
     * Returns the channels as a PathLicense array.
     */
    public abstract PathLicense[] getChannels();

    /** Stops the sensor behind this model. */
    void stop();
}
