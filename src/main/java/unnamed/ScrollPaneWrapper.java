/*
 * Wraps one component in a scroll pane and reports its preferred size as its minimum size; setting
 * the preferred size passes straight to the superclass.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

final class ScrollPaneWrapper extends JScrollPane {
    ScrollPaneWrapper(CircuitPickerPanel controller, Component comp) {
        super(comp);
    }

    public final void setPreferredSize(Dimension dimension) {
        super.setPreferredSize(dimension);
    }

    public final Dimension getMinimumSize() {
        return super.getPreferredSize(); // the scrollpane never shrinks below its preferred size
    }
}
