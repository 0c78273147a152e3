/*
 * Groups components, each wrapped in a ComponentStateHandler, under shared enabled and visible
 * flags that start true. Changing either flag re-applies every handler, and the handlers read the
 * group's package-visible fields. Per-component enablement goes through setComponentEnabled, and
 * applyAll asks every handler to stop editing.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;

public final class ComponentValidityGroup {
    private final Map components;
    boolean visibleState;
    boolean enabledState;

    /**
     * Rejects null and asserts the component is not already present. The handler's state is
     * applied at once, so the component reflects the group flags from the start.
     */
    public final void addComponent(Component component) {
        Preconditions.requireNonNull(component);
        assert !this.components.containsKey(component) : "This component is already in this validity group!";
        ComponentStateHandler handler;
        (handler = new ComponentStateHandler(this, component)).applyEnabled();
        this.components.put(component, handler);
    }

    public final void setEnabledState(boolean enabledState) {
        this.enabledState = enabledState;
        this.refreshAll();
    }

    public final void setVisibleState(boolean visibleState) {
        this.visibleState = visibleState;
        this.refreshAll();
    }

    /**
     * Updates and re-applies one component's own flag; unknown components cause an
     * IllegalArgumentException.
     */
    public final void setComponentEnabled(Component component, boolean enabled) {
        if (this.components.containsKey(component)) {
            ComponentStateHandler handler;
            (handler = (ComponentStateHandler)this.components.get(component)).setEnabled(enabled);
            handler.applyEnabled();
        } else {
            throw new IllegalArgumentException((new StringBuffer("Component not found: ")).append(component).toString());
        }
    }

    /**
     * For a scroll pane, the viewport and column header are shown or hidden rather than enabled,
     * so disabling the pane hides its contents; missing parts are skipped.
     */
    public static void setEnabledRecursive(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof JScrollPane) {
            JScrollPane pane;
            setVisibleIfPresent((pane = (JScrollPane)component).getViewport(), enabled);
            setVisibleIfPresent(pane.getColumnHeader(), enabled);
        }

    }

    private static void setVisibleIfPresent(Component component, boolean visible) {
        if (component != null) {
            component.setVisible(visible);
        }

    }

    /**
     * Iterates over a copy of the handlers, so changes to the map made meanwhile do not disturb
     * the loop.
     */
    public final void applyAll() {
        ArrayList handlers;
        Iterator iterator = (handlers = new ArrayList(this.components.values())).iterator();

        while (iterator.hasNext()) {
            ComponentStateHandler handler;
            (handler = (ComponentStateHandler)iterator.next()).stopEditing();
        }

    }

    private void refreshAll() {
        ArrayList handlers;
        Iterator iterator = (handlers = new ArrayList(this.components.values())).iterator();

        while (iterator.hasNext()) {
            ComponentStateHandler handler;
            (handler = (ComponentStateHandler)iterator.next()).applyEnabled();
        }

    }

    public ComponentValidityGroup() {
        super();
        this.components = new HashMap();
        this.visibleState = true;
        this.enabledState = true;
    }
}
