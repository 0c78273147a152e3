package unnamed;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Brings an entry of a view to the front: its window is raised and the entry scrolled into view
 * and focused.
 */
final class EntryOpener {
    private final JFrame frame;

    EntryOpener(JFrame frame) {
        this.frame = frame;
    }

    final void open(JComponent entry) {
        frame.toFront();
        entry.scrollRectToVisible(new Rectangle(0, 0, entry.getWidth(), entry.getHeight()));
        entry.requestFocusInWindow();
    }
}
