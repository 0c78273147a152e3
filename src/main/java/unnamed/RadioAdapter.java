package unnamed;

import wmt.common.framework.ComponentKey;
import wmt.common.framework.ModelComponent;
import wmt.radiodist.sensormodels.LinkRadio;

/**
 * The radio component of a factory target: its link radio on its antenna, watched by a monitor.
 */
public final class RadioAdapter implements ModelComponent {
    private final ComponentKey key;
    private final Antenna antenna;
    private final LinkRadio radio;
    private RadioMonitor monitor;

    public RadioAdapter(ComponentKey key, Antenna antenna, LinkRadio radio) {
        this.key = key;
        this.antenna = antenna;
        this.radio = radio;
    }

    public final void setMonitor(RadioMonitor monitor) {
        this.monitor = monitor;
    }
}
