package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Lays out a diagram's connector arrows: each arrow is placed in the gap between the components
 * it joins. The diagram overlays other panels, so it asks for no space of its own.
 */
public final class DiagramLayout implements LayoutManager {

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    public void layoutContainer(Container parent) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof ConnectorArrow && parent.getParent() != null) {
                ConnectorArrow.access$700((ConnectorArrow) children[i]);
            }
        }
    }
}
