package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the panel's state listeners when the on or off button is pressed.
 */
final class ForwardingActionListener implements ActionListener {

    private final OnOffPanel panel;

    ForwardingActionListener(OnOffPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        OnOffPanel.fireStateChanged(panel);
    }
}
