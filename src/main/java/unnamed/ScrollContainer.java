package unnamed;

import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * A scroll pane that layouts never shrink below its preferred size.
 */
final class ScrollContainer extends JScrollPane {

    ScrollContainer() {
    }

    public final Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
