package unnamed;

import java.awt.Point;

import javax.swing.JPanel;

/**
 * Anchors a port panel's indicator to the middle of the panel's outer edge: the right edge for a
 * slot on the right side, the left edge otherwise. The point is in the panel's own coordinates,
 * where its content sits.
 */
final class EdgeAnchor implements PositionSource {
    private final JPanel panel;
    private final Slot slot;

    EdgeAnchor(EthernetPanel owner, Slot slot) {
        this.panel = owner.panel;
        this.slot = slot;
    }

    public Point getPoint() {
        return new Point(slot.isRightSide() ? panel.getWidth() : 0, panel.getHeight() / 2);
    }

    public Slot getBounds() {
        return slot;
    }

    /** Whether the port panel is shown; the border marks the side of a hidden one. */
    public boolean isVisible() {
        return panel.isVisible();
    }
}
