package wmt.common.sensormodels;

import unnamed.PathLicense;

import wmt.common.framework.RefreshableService;

public abstract interface SensorChannels
        extends RefreshableService {

    /**
     * Returns the channels as a PathLicense array.
     */
    public abstract PathLicense[] getChannels();

    /** Stops the sensor behind this model. */
    void stop();
}
