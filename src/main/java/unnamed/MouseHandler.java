package unnamed;

import java.awt.event.MouseAdapter;

/**
 * Base of mouse handlers that take press, motion and wheel events; every event does nothing
 * unless a subclass overrides it. One instance is added as mouse and motion listener alike.
 */
public abstract class MouseHandler extends MouseAdapter {
}
