package unnamed;

import java.awt.Point;

/**
 * Mouse gestures over the chart view: moving the pointer moves the value cursor (and the overlay
 * follows after a rest), pressing, clicking or dragging hides the overlay, leaving clears the cursor.
 */
final class GestureCallback implements MouseTarget {

    private final ViewComponent owner;

    GestureCallback(ViewComponent owner) {
        this.owner = owner;
    }

    public final void update() {
        owner.hideOverlay();
    }

    public final void update(Point point) {
        owner.moveCursor(point);
    }

    public final void clear() {
        owner.clearCursor();
    }

    public final void dragged() {
        owner.hideOverlay();
    }
}
