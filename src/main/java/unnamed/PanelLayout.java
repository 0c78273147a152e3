/*
 * Places port components into a panel with grid-bag constraints. A current port descriptor and a
 * list of extra entries each pair a context id and module type with constraints, and the map given
 * at construction binds context ids to components with their module types. attach prefers the
 * current port's bound component, falls back to all entries, and otherwise adds an empty bordered
 * panel. accepts reports whether a context id belongs to the current port or any entry.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

final class PanelLayout implements PanelBinder {
    private Map components;
    private PortDescriptor current;
    private List entries = new ArrayList();

    public PanelLayout(Map components) {
        this.components = components;
    }

    public final void setCurrent(ContextId context, ModuleType type, GridBagConstraints constraints) {
        current = new PortDescriptor(context, type, constraints);
    }

    public final void addEntry(ContextId context, ModuleType type, GridBagConstraints constraints) {
        entries.add(new PortDescriptor(context, type, constraints));
    }

    /**
     * setCurrent must be called first, because current is read here without a null check. The
     * current component is used only if its binding's source equals the current module type; a
     * binding for another type counts as absent.
     */
    public final void attach(JPanel panel) {
        if (components.containsKey(current.location) && ((ComponentBinding) components.get(current.location)).source.equals(current.type)) {
            ((ComponentBinding) components.get(current.location)).component.setBorder(Borders.STANDARD);
            panel.add(((ComponentBinding) components.get(current.location)).component, current.source);
        } else {
            boolean found = false;
            Iterator iterator = entries.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                PortDescriptor entry = (PortDescriptor) iterator.next();
                if (components.containsKey(entry.location)) {
                    found = true;
                    break;
                }
            } while (true);
            // If even one entry has a bound component, every entry's cell is filled, with a blank
            // panel where nothing is bound; if none has one, only the current cell gets a blank
            // panel.
            if (found) {
                // Entries without a bound component get an empty placeholder panel
                for (Iterator iterator1 = entries.iterator(); iterator1.hasNext();) {
                    PortDescriptor entry = (PortDescriptor) iterator1.next();
                    JComponent component = components.containsKey(entry.location) ? ((ComponentBinding) components.get(entry.location)).component : new JPanel();
                    component.setBorder(Borders.STANDARD);
                    panel.add(component, entry.source);
                }

            } else {
                JPanel placeholder = new JPanel();
                placeholder.setBorder(Borders.STANDARD);
                panel.add(placeholder, current.source);
            }
        }
    }

    public final boolean accepts(ContextId context) {
        if (current != null && current.location.equals(context))
            return true;
        Iterator iterator = entries.iterator();
        PortDescriptor entry;
        do {
            if (!iterator.hasNext())
                break;
            entry = (PortDescriptor) iterator.next();
            if (entry.location.equals(context))
                return true;
        } while (true);
        return false;
    }

    public final GridBagConstraints getModel() {
        return null;
    }

}
