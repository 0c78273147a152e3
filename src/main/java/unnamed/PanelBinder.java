package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.ContextId;

/**
 * Places the components registered for some contexts into a panel.
 */
interface PanelBinder {
    /** True if this binder places the component of the context. */
    boolean accepts(ContextId context);

    /** Adds the components to the panel. */
    void attach(JPanel panel);
}
