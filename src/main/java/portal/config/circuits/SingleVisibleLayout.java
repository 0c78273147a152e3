/*
 * AWT layout manager that shows one component at a time, sized to fill the container.
 * addLayoutComponent registers components under names, and showCard makes only the named one
 * visible. Layout and size queries then use the first visible child in container order. With no
 * visible child, both sizes are 0 by 0 and layoutContainer leaves all bounds as they are.
 */
package portal.config.circuits;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SingleVisibleLayout implements LayoutManager {
    /**
     * Maps names to components. AWT fills it when a component is added with a String constraint,
     * and removeLayoutComponent drops every entry that points at the removed component.
     */
    private HashMap cards = new HashMap();

    public final void addLayoutComponent(String name, Component component) {
        cards.put(name, component);
    }

    public final void removeLayoutComponent(Component component) {
        Iterator iterator = cards.entrySet().iterator();
        while (iterator.hasNext()) {
            // Compared by identity, so a component registered under several names loses all of
            // them.
            if (((Map.Entry) iterator.next()).getValue() == component) {
                iterator.remove();
            }
        }
    }

    /**
     * Gives the whole container area to the first visible component.
     */
    public final void layoutContainer(Container container) {
        Component[] components;
        int length = (components = container.getComponents()).length;
        for (int i = 0; i < length; i++) {
            Component component;
            // Invisible components are not resized and keep their old bounds.
            if ((component = components[i]).isVisible()) {
                component.setBounds(0, 0, container.getWidth(), container.getHeight());
                return;
            }
        }
    }

    public final Dimension minimumLayoutSize(Container container) {
        Component[] components;
        int length = (components = container.getComponents()).length;
        for (int i = 0; i < length; i++) {
            Component component;
            if ((component = components[i]).isVisible()) {
                return component.getMinimumSize();
            }
        }
        return new Dimension(0, 0);
    }

    public final Dimension preferredLayoutSize(Container container) {
        Component[] components;
        int length = (components = container.getComponents()).length;
        for (int i = 0; i < length; i++) {
            Component component;
            if ((component = components[i]).isVisible()) {
                return component.getPreferredSize();
            }
        }
        return new Dimension(0, 0);
    }

    public final void showCard(Container container, String name) {
        // An unknown name gives null, so every child is hidden. Visibility is set on all container
        // children, so children added without a name are hidden too.
        Component component = (Component) cards.get(name);
        Component[] components;
        int length = (components = container.getComponents()).length;
        for (int i = 0; i < length; i++) {
            Component candidate;
            (candidate = components[i]).setVisible(candidate == component);
        }
    }
}
