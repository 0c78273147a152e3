package unnamed;

import java.awt.FlowLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * The component tiles of a context panel, laid out in a row that wraps; each component's tile is
 * kept by context.
 */
final class ComponentGrid {
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 6));
    private final Object selection;
    private final Map tiles = new LinkedHashMap();
    private final Map statuses = new LinkedHashMap();

    /** @param selection the row selection the grid is built for. */
    ComponentGrid(Object selection) {
        this.selection = selection;
        panel.setOpaque(false);
    }

    final void addPanel(JPanel tile) {
        panel.add(tile);
    }

    /** Adds the tile of a component and remembers it, with its status, by context. */
    final void addComponent(ContextId context, ModuleType type, Object status, JPanel tile) {
        tiles.put(context, tile);
        statuses.put(context, status);
        addPanel(tile);
    }

    final JPanel getTile(ContextId context) {
        return (JPanel) tiles.get(context);
    }

    /** The status value the component's tile was added with. */
    final Object getStatus(ContextId context) {
        return statuses.get(context);
    }

    final Object getSelection() {
        return selection;
    }

    final JComponent getComponent() {
        return panel;
    }
}
