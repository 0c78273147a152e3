/*
 * Forwards every action event to the Notifiable given at construction by calling its execute, so
 * any action source can trigger that callback.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DefaultButtonListener implements ActionListener {
    private Notifiable callback;

    DefaultButtonListener(DefaultButtonPanel buttonPanel, Notifiable callback) {
        this.callback = callback;
    }

    public final void actionPerformed(ActionEvent event) {
        this.callback.execute();
    }
}
