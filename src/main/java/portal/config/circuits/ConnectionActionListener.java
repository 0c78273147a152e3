package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ScreenIdentifier;
import unnamed.GuiManager;
import unnamed.ShowScreenEvent2;

/**
 * Navigates the GUI to the screen named by show-screen events; other events are ignored.
 */
final class ConnectionActionListener implements ActionListener {
    private GuiManager target;

    ConnectionActionListener(CircuitsPanel owner, GuiManager target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        if (event instanceof ShowScreenEvent2) {
            ShowScreenEvent2 showEvent;
            ScreenIdentifier screen = (showEvent = (ShowScreenEvent2) event).getScreen();
            this.target.navigateTo(screen);
        }
    }
}
