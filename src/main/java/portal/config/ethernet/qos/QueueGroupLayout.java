package portal.config.ethernet.qos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Stacks blocks from top to bottom, each as tall as its share of the queue rows: the constraint
 * of a block is its number of queues (an Integer). Blocks are separated by a gap.
 */
final class QueueGroupLayout implements LayoutManager2 {
    private final int gap;
    private final Map rows = new HashMap();

    QueueGroupLayout(int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(Component component, Object constraints) {
        rows.put(component, constraints instanceof Integer ? constraints : Integer.valueOf(1));
    }

    public void addLayoutComponent(String name, Component component) {
        rows.put(component, Integer.valueOf(1));
    }

    public void removeLayoutComponent(Component component) {
        rows.remove(component);
    }

    private int rowsOf(Component component) {
        Integer count = (Integer) rows.get(component);
        return count == null ? 1 : count.intValue();
    }

    /** The parent's height less the gaps is shared among the blocks by their number of rows. */
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        Component[] children = parent.getComponents();
        int total = 0;
        for (int i = 0; i < children.length; i++) {
            total += rowsOf(children[i]);
        }
        if (total == 0) {
            return;
        }
        int width = parent.getWidth() - insets.left - insets.right;
        int height = parent.getHeight() - insets.top - insets.bottom - gap * (children.length - 1);
        int y = insets.top;
        int rowsBefore = 0;
        for (int i = 0; i < children.length; i++) {
            int top = height * rowsBefore / total;
            rowsBefore += rowsOf(children[i]);
            int bottom = height * rowsBefore / total;
            children[i].setBounds(insets.left, y + top, width, bottom - top);
            y += gap;
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private Dimension size(Container parent, boolean preferred) {
        Insets insets = parent.getInsets();
        Component[] children = parent.getComponents();
        int width = 0;
        int height = 0;
        for (int i = 0; i < children.length; i++) {
            Dimension d = preferred ? children[i].getPreferredSize() : children[i].getMinimumSize();
            width = Math.max(width, d.width);
            height += d.height;
        }
        height += gap * Math.max(0, children.length - 1);
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
