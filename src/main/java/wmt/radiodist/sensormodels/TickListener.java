package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The retry timer of a sensor value model: each tick resumes the model, which asks for its scale
 * again while it is active.
 */
final class TickListener implements ActionListener {
    private final SensorValueModel owner;

    TickListener(SensorValueModel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.resume();
    }
}
