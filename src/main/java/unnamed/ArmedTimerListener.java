/*
 * Keeps a RepeatButton's repeat timer in step with the armed state of its model. Arming starts the
 * timer if it is stopped, and disarming stops it if it is running.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ArmedTimerListener implements ChangeListener {
  ArmedTimerListener(final RepeatButton button_) {
    this.button = button_;
  }
  public void stateChanged(final ChangeEvent event) {
    // Checking isRunning means a repeated armed notification does not restart a timer that is
    // already going.
    if (button.getModel().isArmed() && !button.repeatTimer.isRunning()) {
      button.repeatTimer.restart();
    }
    else if (!button.getModel().isArmed() && button.repeatTimer.isRunning()) {
      button.repeatTimer.stop();
    }
  }

  private RepeatButton button;
}
