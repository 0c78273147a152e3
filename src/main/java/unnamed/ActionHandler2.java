package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the view's overlay when the scroll timer fires.
 */
final class ActionHandler2 implements ActionListener {

    private final ViewComponent owner;

    ActionHandler2(ViewComponent owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.showOverlay();
    }
}
