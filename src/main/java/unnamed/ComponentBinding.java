/*
 * Bundles a module type, a Swing component and that component's availability publisher; the owner
 * argument is accepted but not kept.
 */
package unnamed;

import javax.swing.JComponent;

final class ComponentBinding {
    public ComponentBinding(final Borders owner, wmt.common.framework.ModuleType moduleType, JComponent component, portal.publishers.Publisher availability) {
        this.publisher =availability;
        this.source = moduleType;
        this.component = component;
    }

    wmt.common.framework.ModuleType source;
    JComponent component;
    public portal.publishers.Publisher publisher;
}
