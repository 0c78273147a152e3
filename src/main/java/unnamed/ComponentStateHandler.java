package unnamed;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The state of one component of a {@link ComponentValidityGroup}: it is enabled while the group's
 * flags (enabled, and visible: the group's lock, see KeyResetDialog) and its own flag allow it.
 */
final class ComponentStateHandler
{
    private final ComponentValidityGroup group;
    private final Component component;
    private boolean enabled = true;

    ComponentStateHandler(ComponentValidityGroup group, Component component)
    {
        this.group = group;
        this.component = component;
    }

    final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Shows the group's and the component's state on the component.
     */
    final void applyEnabled()
    {
        ComponentValidityGroup.setEnabledRecursive(component, group.visibleState && group.enabledState && enabled);
    }

    /**
     * Ends an edit in progress in a table, keeping its value.
     */
    final void stopEditing()
    {
        if (component instanceof JTable && ((JTable) component).isEditing()) {
            ((JTable) component).getCellEditor().stopCellEditing();
        }
    }
}
