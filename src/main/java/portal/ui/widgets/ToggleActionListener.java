/*
 * Action listener that toggles the owner's popup: it hides it when it exists and is showing, and
 * shows it otherwise.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleActionListener implements ActionListener {
    ToggleActionListener(PopupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null popup counts as hidden, so the action shows it.
        if (owner.popup != null && owner.popup.isVisible()) {
            owner.hide(null);
        } else {
            owner.show();
        }
    }

    private PopupPanel owner;
}
