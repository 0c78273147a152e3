package unnamed;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Where an internal component (a bus of the terminal) sits in the connection panel: on its left
 * or right edge, at the height of its component.
 */
public final class InternalPlacement implements LocatedItem {

    private final JPanel panel;
    private final Component component;
    private final boolean onLeft;

    public InternalPlacement(JPanel panel, Component component, boolean onLeft) {
        this.panel = panel;
        this.component = component;
        this.onLeft = onLeft;
    }

    /** @return True if connections to the component leave from the panel's left edge. */
    public boolean isOnLeft() {
        return onLeft;
    }

    /** The component's top, relative to the panel. */
    public int getRow() {
        return ThresholdEvaluator.relativeLocation(panel, component).y;
    }

    /** Same as {@link #isOnLeft}. */
    public boolean isSelected() {
        return onLeft;
    }

    /** The component's top, relative to the panel. */
    public int getColumn() {
        return getRow();
    }

    /** The component's bottom, relative to the panel. */
    public int getIndex() {
        return getRow() + component.getHeight();
    }

    /** The middle of the panel edge at the component's half height. */
    public Point getLocation() {
        return new Point(onLeft ? 0 : panel.getWidth(), getRow() + component.getHeight() / 2);
    }

    public boolean isVisible() {
        return component.isVisible();
    }
}
