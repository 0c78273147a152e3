package unnamed;

import javax.swing.JButton;
import javax.swing.Timer;

/**
 * A JButton that continues to fire at the repeat rate until released.
 */
public final class RepeatButton extends JButton {

    /**
     * Fires every 25 ms while running; each tick is forwarded as an action of this button.
     */
    final Timer repeatTimer = new Timer(25, new ActionEventForwarder(this));

    public RepeatButton() {

        // A 300 ms pause before repeating keeps a single short press from firing twice.
        repeatTimer.setInitialDelay(300);

        repeatTimer.setRepeats(true);

        // The timer is started and stopped from the button model's state changes.
        getModel().addChangeListener(new ArmedTimerListener(this));
    }
}
