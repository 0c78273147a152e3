package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the request that stores a new timestamp.
 */
final class ForwardActionListener implements ActionListener {

    private final SessionDetailsPanel owner;

    ForwardActionListener(SessionDetailsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.model.sendRequest();
    }
}
