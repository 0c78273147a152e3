package unnamed;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * Restores a frame's bounds from its view descriptor, then stores them again half a second after
 * the frame last moved, changed size or gained focus.
 */
public final class WindowStateTracker {

    final JFrame frame;
    final ViewDescriptor config;
    final Timer restoreTimer;
    Rectangle savedBounds;

    public WindowStateTracker(final JFrame frame, final ViewDescriptor config) {
        Preconditions.requireNonNull(frame, config);
        this.frame = frame;
        this.config = config;
        restoreTimer = new Timer(500, new BoundsSaveListener(this));
        restoreTimer.setRepeats(false);
    }

    /**
     * Applies the stored bounds and state to the frame and starts watching it.
     */
    public final void restoreBounds() {
        final RectKey stored = config.loadBounds();
        if (stored != null && stored.bounds != null) {
            savedBounds = stored.bounds;
            frame.setBounds(stored.bounds);
            frame.setExtendedState(stored.index);
        } else {
            savedBounds = frame.getBounds();
        }
        final FrameBoundsListener listener = new FrameBoundsListener(this);
        frame.addComponentListener(listener);
        frame.addFocusListener(listener);
    }

    /**
     * (Re)starts the delay after which the tracker stores the frame's bounds.
     */
    static void scheduleRestore(final WindowStateTracker tracker) {
        tracker.restoreTimer.restart();
    }
}
