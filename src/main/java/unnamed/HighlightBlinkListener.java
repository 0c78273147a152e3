package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;

import portal.publishers.Publisher;

/**
 * On each blink tick, lights the components whose publisher holds true with the flasher's on
 * colour, and starts the one-shot timer that turns them off again.
 */
final class HighlightBlinkListener implements ActionListener {

    private final ColorFlasher flasher;

    HighlightBlinkListener(ColorFlasher flasher) {
        this.flasher = flasher;
    }

    public final void actionPerformed(ActionEvent e) {
        for (Iterator i = flasher.componentValues.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Publisher publisher = (Publisher) entry.getValue();
            if (publisher.isBound() && Boolean.TRUE.equals(publisher.getValue())) {
                JComponent component = (JComponent) entry.getKey();
                component.setBackground(flasher.onColor);
                component.repaint();
            }
        }
        flasher.flashTimer.restart();
    }
}
