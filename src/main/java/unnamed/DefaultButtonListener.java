package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button panel argument is not kept; every action just runs the callback.
 */
final class DefaultButtonListener implements ActionListener {
    private Callback2 callback;

    DefaultButtonListener(DefaultButtonPanel buttonPanel, Callback2 callback) {
        this.callback = callback;
    }

    public final void actionPerformed(ActionEvent event) {
        this.callback.execute();
    }
}
