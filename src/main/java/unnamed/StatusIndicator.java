package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

import wmt.common.gui.utilities.ActionIcons;

/**
 * Session light of the status bar: lit while a session is on, greyed while the session is not
 * available, and blinking once when the session changes.
 */
public final class StatusIndicator {
    private final JLabel label = new JLabel(ActionIcons.ledInactiveIcon.getIcon());
    private final Timer blinkTimer;
    private boolean on;

    public StatusIndicator() {
        blinkTimer = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showState();
            }
        });
        blinkTimer.setRepeats(false);
    }

    public JComponent getComponent() {
        return label;
    }

    /**
     * @param on            Whether a session is on.
     * @param available     Whether the session is available.
     * @param changed       Whether the session changed since the last update; the light blinks.
     */
    public void update(boolean on, boolean available, boolean changed) {
        this.on = on;
        label.setEnabled(available);
        if (changed) {
            blink();
        } else {
            showState();
        }
    }

    /** Turns the light off for a moment, then back to its state. */
    public void blink() {
        label.setIcon(on ? ActionIcons.ledInactiveIcon.getIcon() : ActionIcons.ledActiveIcon.getIcon());
        blinkTimer.restart();
    }

    final void showState() {
        label.setIcon(on ? ActionIcons.ledActiveIcon.getIcon() : ActionIcons.ledInactiveIcon.getIcon());
    }
}
