/*
 * Ordered stack of components that reports its total height, with one layout gap between each pair
 * of neighbours.
 */
package unnamed;

import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedList;

public final class ComponentStack implements PortIterable {
    private LinkedList components;
    /**
     * Running sum of the preferred heights, changed on each add and remove, so getHeight never has
     * to walk the list.
     */
    private int totalHeight;
    private TwoColumnLayout layout;

    public ComponentStack(final TwoColumnLayout columnLayout) {
        layout = columnLayout;
        components = new LinkedList();
        totalHeight = 0;
    }

    public final void addLast(final Component component) {
        components.add(component);
        totalHeight += component.getPreferredSize().height;
    }

    public final void addFirst(final Component component) {
        components.add(0, component);
        totalHeight += component.getPreferredSize().height;
    }

    public final int getHeight() {
        // Gaps fall only between components; with 3 components of height 20 and a gap of 4, the
        // result is 68. An empty stack gives zero.
        if (components.isEmpty()) {
            return 0;
        }
        return totalHeight + layout.gap * (components.size() - 1);
    }

    public final Component removeLast() {
        // Removing from an empty stack throws NoSuchElementException from LinkedList. The height
        // subtracted is the component's preferred height at the moment of removal.
        final Component component = (Component) components.removeLast();
        totalHeight -= component.getPreferredSize().height;
        return component;
    }

    public final Component removeFirst() {
        final Component component = (Component) components.removeFirst();
        totalHeight -= component.getPreferredSize().height;
        return component;
    }

    public final boolean isEmpty() {
        return components.isEmpty();
    }

    public final Iterator iterator() {
        return components.iterator();
    }
}
