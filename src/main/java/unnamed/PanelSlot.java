package unnamed;

import java.awt.GridBagConstraints;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.ContextId;

/**
 * Places the component registered for a context into a panel.
 *
 */

final class PanelSlot implements PanelBinder {

    /**
     * Constructs a panel slot.
     * @param tag      the context this slot accepts
     * @param model    the layout constraints of the component
     * @param controls the components registered per context
     */

    public PanelSlot(ContextId tag,
                         GridBagConstraints model,
                         Map controls)
    {
        this.key = tag;
        this.constraints = model;
        this.components = controls;
    }

//
// PanelBinder implementation
//

    /**
     * Returns the layout constraints of this slot.
     * @return the layout constraints of this slot
     */
    public GridBagConstraints getModel() {
        return this.constraints;
    }

    public boolean accepts(ContextId category) {
        // Contexts are matched by identity, not equals.
        return (this.key == category);
    }

//
//
//

    public void attach(JPanel panel) {
        JComponent component;
        if (this.components.containsKey(key)) {
            ComponentBinding binding = (ComponentBinding) components.get(key);
            component = binding.component;
        } else {
            // A context with no registered component gets an empty panel, so the slot still takes
            // up its layout cell.
            component = new JPanel();
        }
        component.setBorder(Borders.STANDARD);
        // Index 0 places the component first in the panel's z-order, so it is painted above later
        // siblings.
        panel.add(component, constraints, 0);
    }

    // Context
    private ContextId key;
    // Constraints
    private GridBagConstraints constraints;
    // Components
    private Map components;
    
}
