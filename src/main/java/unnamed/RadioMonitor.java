package unnamed;

import java.util.Timer;
import java.util.logging.Logger;

/**
 * Watches a radio adapter on the factory's timer and writes to the factory's event log.
 */
public final class RadioMonitor {
    private final String name;
    private final Timer timer;
    private final Logger eventLog;
    private final RadioAdapter radio;

    public RadioMonitor(String name, Timer timer, Logger eventLog, RadioAdapter radio) {
        this.name = name;
        this.timer = timer;
        this.eventLog = eventLog;
        this.radio = radio;
    }
}
