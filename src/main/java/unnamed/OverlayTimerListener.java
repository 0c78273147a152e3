package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the view's overlay when the scroll timer fires.
 */
final class OverlayTimerListener implements ActionListener {

    private final ViewComponent owner;

    OverlayTimerListener(ViewComponent owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.showOverlay();
    }
}
