package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Ends a blink: gives every bound component the flasher's off colour again.
 */
final class HighlightResetListener implements ActionListener {

    private final ColorFlasher flasher;

    HighlightResetListener(ColorFlasher flasher) {
        this.flasher = flasher;
    }

    public final void actionPerformed(ActionEvent e) {
        for (Iterator i = flasher.componentValues.keySet().iterator(); i.hasNext();) {
            JComponent component = (JComponent) i.next();
            component.setBackground(flasher.offColor);
            component.repaint();
        }
    }
}
