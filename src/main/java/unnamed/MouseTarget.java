package unnamed;

import java.awt.Point;

/**
 * Receiver of the mouse gestures that {@link MouseTargetAdapter} reports.
 */
interface MouseTarget {

    /** A press or click. */
    void update();

    /** The pointer moved to the point, or the wheel turned there. */
    void update(Point point);

    /** The pointer left the component. */
    void clear();

    void dragged();
}
