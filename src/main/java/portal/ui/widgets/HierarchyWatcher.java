/*
 * Registers visibility callbacks for Swing components against a publisher, working upward through
 * the container tree. watch adds a ShownListener to a component, then watchAncestors binds the
 * component's parent through watchComponents. Each binding pairs the container with a
 * ComponentVisibilityUpdater over the given children and goes into one shared ComponentBinder.
 * When the component has no parent, that binder is detached instead.
 */
package portal.ui.widgets;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JComponent;

import portal.publishers.Publisher;

public final class HierarchyWatcher {

    /**
     * One binder holds every binding this watcher makes, and watchAncestors calls detach on it
     * once the component has no parent.
     */
    private final ComponentBinder listeners;
    private static boolean assertionsDisabled;
    private static Class componentType;

    // Resolves whether assertions are enabled for this class.
    static {
        Class type = HierarchyWatcher.componentType;
        if (type == null) {
            type = new HierarchyWatcher[0].getClass().getComponentType();
            componentType = type;
        }
        assertionsDisabled = !type.desiredAssertionStatus();
    }

    public HierarchyWatcher() {
        listeners = new ComponentBinder();
    }

    public HierarchyWatcher(Publisher publisher, JComponent component, JComponent... components) {
        listeners = new ComponentBinder();
        watchComponents(publisher, component, components);
    }

    public HierarchyWatcher(Publisher publisher, JComponent component) {
        // Watches the component's direct children. Every child must be a JComponent, because
        // toArray into a JComponent[] throws ArrayStoreException for any other element type.
        this(publisher, component, Arrays.asList(component.getComponents()).toArray(new JComponent[0]));
    }

    public final void watch(Publisher publisher, JComponent component) {
        component.addHierarchyListener(new ShownListener(this, publisher, component));
        watchAncestors(publisher, component);
    }

    final void watchAncestors(Publisher publisher, JComponent component) {
        if (component.getParent() == null) {
            listeners.detach();
            return;
        }
        // The parent is cast to JComponent, so a component inside a plain AWT container fails here
        // with ClassCastException.
        watchComponents(publisher, (JComponent) component.getParent(), component);
    }

    public final void watchComponents(Publisher publisher, JComponent component, Component... components) {
        // With assertions on, a container listed among its own watched children is rejected, for
        // example watchComponents(p, panel, panel).
        if (!assertionsDisabled && Arrays.asList(components).contains(component)) {
            throw new AssertionError();
        } else {
            listeners.bind(publisher, component, new ComponentVisibilityUpdater(this, publisher, components));
            return;
        }
    }
}
