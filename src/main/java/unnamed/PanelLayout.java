package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * Lays out components into a panel: the current descriptor is placed if its component is bound
 * with a matching type, otherwise all entries are placed.
 */
final class PanelLayout implements PanelBinder {
    private Map components;
    private PortDescriptor current;
    private List entries = new ArrayList();

    public PanelLayout(Map components) {
        this.components = components;
    }

    public final void setCurrent(ContextId context, ModuleType type, LayoutConstraints layoutconstraints) {
        current = new PortDescriptor(context, type, layoutconstraints);
    }

    public final void addEntry(ContextId context, ModuleType type, LayoutConstraints layoutconstraints) {
        entries.add(new PortDescriptor(context, type, layoutconstraints));
    }

    /**
     * Requires setCurrent to have been called first; current is dereferenced without a null check.
     */
    public final void attach(JPanel jpanel) {
        // The bound component is used only when its binding's source equals the current type; a
        // type mismatch falls through to the entry list.
        if (components.containsKey(current.location) && ((ComponentBinding) components.get(current.location)).source.equals(current.type)) {
            ((ComponentBinding) components.get(current.location)).component.setBorder(Borders.STANDARD);
            jpanel.add(((ComponentBinding) components.get(current.location)).component, current.source);
        } else {
            // Entries are used only if at least one of them has a bound component; otherwise a
            // single empty panel fills the current position.
            boolean found = false;
            Iterator iterator = entries.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                PortDescriptor portdescriptor = (PortDescriptor) iterator.next();
                if (components.containsKey(portdescriptor.location)) {
                    found = true;
                    break;
                }
            } while (true);
            if (found) {
                // Entries without a bound component get an empty placeholder panel
                for (Iterator iterator1 = entries.iterator(); iterator1.hasNext();) {
                    PortDescriptor portdescriptor1 = (PortDescriptor) iterator1.next();
                    JComponent component = components.containsKey(portdescriptor1.location) ? ((ComponentBinding) components.get(portdescriptor1.location)).component : new JPanel();
                    component.setBorder(Borders.STANDARD);
                    jpanel.add(component, portdescriptor1.source);
                }

            } else {
                JPanel jpanel1 = new JPanel();
                jpanel1.setBorder(Borders.STANDARD);
                jpanel.add(jpanel1, current.source);
            }
        }
    }

    /**
     * True if the context matches the current descriptor or any added entry.
     */
    public final boolean accepts(ContextId context) {
        if (current != null && current.location.equals(context))
            return true;
        Iterator iterator = entries.iterator();
        PortDescriptor portdescriptor;
        do {
            if (!iterator.hasNext())
                break;
            portdescriptor = (PortDescriptor) iterator.next();
            if (portdescriptor.location.equals(context))
                return true;
        } while (true);
        return false;
    }

    public final LayoutConstraints getModel() {
        return null;
    }

}
