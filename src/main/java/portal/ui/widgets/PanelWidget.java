/*
 * Widget wrapping a JPanel whose children are shown or hidden together. bind hides them all and
 * registers a VisibilityUpdater for the source with the binder, and updateVisibility later applies
 * one visibility to every child.
 */
package portal.ui.widgets;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.publishers.Publisher;

public final class PanelWidget implements Widget {
    public PanelWidget() {
        panel = new JPanel();
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    public void bind(Publisher source) {
        // Children start hidden so nothing shows before the first update for the bound source.
        setChildrenVisible(false);
        binder.bind(source, panel, new VisibilityUpdater(this, source));
    }

    public void setLayout(GridBagLayout layout) {
        this.panel.setLayout(layout);
    }

    private void setChildrenVisible(boolean visible) {
        final Component[] components = panel.getComponents();
        // Only children present at the time are touched; a child added later keeps its own
        // visibility until the next call.
        for (int i = 0; i < components.length; i++) {
            components[i].setVisible(visible);
        }
    }

    static void updateVisibility(PanelWidget widget, boolean visible) {
        widget.setChildrenVisible(visible);
    }

    public JPanel getPanel() {
        return panel;
    }

    private final ComponentBinder binder = new ComponentBinder();
    private JPanel panel;
}
