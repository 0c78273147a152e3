package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The delay timer's listener: fires the pending change events when the delay runs out.
 */
final class DelegatingActionListener implements ActionListener {
    private final DelayedEventFirer firer;

    DelegatingActionListener(DelayedEventFirer firer) {
        this.firer = firer;
    }

    public final void actionPerformed(ActionEvent e) {
        DelayedEventFirer.fireIfPending(firer);
    }
}
