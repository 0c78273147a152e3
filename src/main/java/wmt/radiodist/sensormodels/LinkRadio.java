package wmt.radiodist.sensormodels;

import java.util.Timer;
import java.util.logging.Logger;

import unnamed.Antenna;
import wmt.common.framework.ComponentKey;

/**
 * The link radio of a factory target, polled on the factory's timer at its interval.
 */
public final class LinkRadio {
    private final ComponentKey key;
    private final Timer timer;
    private final Logger eventLog;
    private final Antenna antenna;
    private String name;
    private int interval;

    public LinkRadio(ComponentKey key, Timer timer, Logger eventLog, Antenna antenna) {
        this.key = key;
        this.timer = timer;
        this.eventLog = eventLog;
        this.antenna = antenna;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /** Sets the polling interval, in the units of the timer. */
    public final void setInterval(int interval) {
        this.interval = interval;
    }
}
