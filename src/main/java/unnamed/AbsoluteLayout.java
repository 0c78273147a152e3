package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Leaves each child at the bounds it was given; the preferred size just covers all children.
 */
final class AbsoluteLayout implements LayoutManager {

    public final void addLayoutComponent(String name, Component component) {
    }

    public final void removeLayoutComponent(Component component) {
    }

    public final Dimension preferredLayoutSize(Container parent) {
        Rectangle all = new Rectangle();
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            all = all.union(children[i].getBounds());
        }
        return new Dimension(all.x + all.width, all.y + all.height);
    }

    public final Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    /** Children keep their bounds. */
    public final void layoutContainer(Container parent) {
    }
}
