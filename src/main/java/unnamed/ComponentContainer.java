/*
 * Wraps a ToggleablePanel and records a boxed marker for each added component: 0 for primary adds
 * and 1 for constrained adds. addPrimary inserts at the front of the panel, and addWithConstraint
 * appends at the end with the given layout constraint. clear and removeComponent update the panel
 * and the map together so they stay in step.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public final class ComponentContainer {
    private final ToggleablePanel container;
    private Map componentConstraints;

    public ComponentContainer() {
        this.container = new ToggleablePanel();
        this.componentConstraints = new HashMap();
    }

    public final void clear() {
        this.container.removeAll();
        this.componentConstraints.clear();
    }

    public final void addPrimary(int n, Component component) {
        this.componentConstraints.put(component, CheckBoxSlotSelectorWidget.boxInteger(0));
        int n2 = this.resolveIndex(0);
        this.container.add(component, null, n2);
    }

    /**
     * Maps 0 to insertion index 0 and any other value to -1, which AWT Container.add treats as
     * append. Adding primaries A and then B therefore leaves B before A.
     */
    private int resolveIndex(int n) {
        this.container.getComponents();
        if (n == 0) {
            return 0;
        }
        return -1;
    }

    public final void addWithConstraint(int n, Component component, Object object) {
        this.componentConstraints.put(component, CheckBoxSlotSelectorWidget.boxInteger(1));
        int n2 = this.resolveIndex(1);
        this.container.add(component, object, n2);
    }

    public final JPanel getPanel() {
        return this.container;
    }

    public final void setLayoutManager(LayoutManager layoutManager) {
        this.container.setLayout(layoutManager);
    }

    public final void removeComponent(Component component) {
        this.container.remove(component);
        this.componentConstraints.remove(component);
    }

    public final Dimension getSize() {
        return this.container.getSize();
    }

    public final void repaint() {
        this.container.repaint();
    }
}
