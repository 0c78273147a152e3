package wmt.radiodist.sensormodels;

import java.util.logging.Logger;

import unnamed.Antenna;
import unnamed.FrequencyPublisher;
import wmt.common.framework.ComponentKey;
import wmt.common.framework.ModelComponent;
import wmt.common.sensormodels.RadioSensor;

/**
 * The channel (modem) radio of a factory target on its antenna and frequency plan, polled at its
 * interval.
 */
public final class ChannelRadio implements ModelComponent, RadioSensor {
    private final ComponentKey key;
    private final Antenna antenna;
    private final FrequencyPublisher frequencyPlan;
    private final Logger eventLog;
    private int interval;

    public ChannelRadio(ComponentKey key, Antenna antenna, FrequencyPublisher frequencyPlan, Logger eventLog) {
        this.key = key;
        this.antenna = antenna;
        this.frequencyPlan = frequencyPlan;
        this.eventLog = eventLog;
    }

    /** Sets the polling interval, in the units of the factory's timer. */
    public final void setInterval(int interval) {
        this.interval = interval;
    }
}
