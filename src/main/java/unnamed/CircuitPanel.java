package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

/**
 * A panel of selectable circuit cells, moved through with the arrow keys and picked with the
 * mouse, Enter or Space.
 */
public final class CircuitPanel extends JPanel {
    private portal.publishers.Cell selected;

    /** Tooltip of a link that cannot be used. */
    public static final String tooltipText = new LocalizedString("CIRCUIT_PANEL_DISABLED_TOOLTIP").format(false);
    /** Tooltip of a link whose modulation needs attention. */
    public static final String warningText = new LocalizedString("CIRCUIT_PANEL_MODULATION_WARNING").format(false);

    /** True for capacities that have a name of their own (not None and not a generic band). */
    public static boolean isSupportedModel(CapacityType capacity) {
        return capacity != null && capacity != CapacityType.None && !capacity.getName().startsWith("GENERIC");
    }

    /** True for an adaptive modulation while the flag (adaptive use allowed) is off. */
    public static boolean shouldHighlight(ModulationType modulation, boolean allowed) {
        return (modulation == ModulationType.adaptive || modulation == ModulationType.adaptiveAlt) && !allowed;
    }

    /** Redraws the panel after its model changed. */
    static void access$700(CircuitPanel panel) {
        panel.revalidate();
        panel.repaint();
    }

    /** Picks a cell: it becomes the selected one and listeners of "selection" are told. */
    static void access$800(CircuitPanel panel, portal.publishers.Cell cell) {
        final portal.publishers.Cell old = panel.selected;
        panel.selected = cell;
        panel.firePropertyChange("selection", old, cell);
    }

    /** The picked circuit row, or null. */
    public final portal.publishers.Cell getSelected() {
        return selected;
    }

    /**
     * Moves the focus from a cell to the next enabled cell of the container along the same row
     * (horizontal) or column, forward (right/down) or back.
     */
    static void access$1000(CircuitPanel panel, Container container, JPanel from, boolean horizontal, boolean forward) {
        final Point origin = from.getLocation();
        final List points = new ArrayList();
        final List cells = new ArrayList();
        final Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            final Point p = children[i].getLocation();
            final boolean inLine = horizontal ? p.y == origin.y : p.x == origin.x;
            if (inLine && children[i].isEnabled() && children[i] instanceof JPanel) {
                points.add(p);
            }
        }
        Collections.sort(points, new PointComparator(panel));
        for (int i = 0; i < points.size(); i++) {
            for (int j = 0; j < children.length; j++) {
                if (children[j].getLocation().equals(points.get(i)) && !cells.contains(children[j])) {
                    cells.add(children[j]);
                    break;
                }
            }
        }
        final int index = cells.indexOf(from) + (forward ? 1 : -1);
        if (cells.indexOf(from) >= 0 && index >= 0 && index < cells.size()) {
            EventQueue.invokeLater(new FocusRequester(panel, (JPanel) cells.get(index)));
        }
    }
}
