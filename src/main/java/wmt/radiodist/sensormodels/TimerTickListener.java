package wmt.radiodist.sensormodels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The update timer of a PollController: each tick sends one update request.
 */
final class TimerTickListener implements ActionListener {
    private final PollController controller;

    TimerTickListener(PollController controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent e) {
        PollController.handleTimerTick(controller);
    }
}
