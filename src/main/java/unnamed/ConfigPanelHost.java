package unnamed;

import javax.swing.JPanel;

import portal.ui.widgets.PropertyGrid;
import wmt.common.framework.ProtectionType;

/**
 * The configuration panel of a context: a property grid whose sections (one per part of a ring
 * protected pair) the {@link ConfigPanelSource} builds.
 */
final class ConfigPanelHost {
    private final PropertyGrid grid = new PropertyGrid(new ConfigPanelSource(this));

    /** Shows the fields of the scope; a ring protected batch shows both of its parts. */
    final void populate(Scope scope, ContextRouter router, ProtectionType type) {
        grid.populate(scope, router, type);
    }

    final JPanel getPanel() {
        return grid.getPanel();
    }
}
