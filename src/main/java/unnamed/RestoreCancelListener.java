package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the dialog button's action on to the dialog.
 */
final class RestoreCancelListener implements ActionListener {

    private final RestoreDialog owner;

    RestoreCancelListener(RestoreDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.actionPerformed(e);
    }
}
