/*
 * Forwards screen navigation requests: for a ScreenNavigationEvent, the GuiManager navigates to
 * the event's screen, and any other ActionEvent is ignored. The owner panel is accepted but not
 * stored.
 */
package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ScreenIdentifier;
import unnamed.GuiManager;
import unnamed.ScreenNavigationEvent;

final class ConnectionActionListener implements ActionListener {
    private GuiManager target;

    ConnectionActionListener(CircuitsPanel owner, GuiManager target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        if (event instanceof ScreenNavigationEvent) {
            ScreenNavigationEvent showEvent;
            ScreenIdentifier screen = (showEvent = (ScreenNavigationEvent) event).getScreen();
            this.target.navigateTo(screen);
        }
    }
}
