package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the stored timestamp; the button is enabled only while there is one.
 */
final class BackActionListener implements ActionListener {

    private final SessionDetailsPanel owner;

    BackActionListener(SessionDetailsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.model.sendEmpty();
    }
}
