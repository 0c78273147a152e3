/*
 * Action listener that stops the owning tracker's restore timer, then saves the frame's extended
 * state together with bounds from its last normal state into the tracker's config.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BoundsSaveListener implements ActionListener
{
    private WindowStateTracker owner;

    private BoundsSaveListener(WindowStateTracker tracker, byte marker)
    {
        owner = tracker;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.restoreTimer.stop();
        // Starts from the bounds last stored while the frame was normal, so a maximised or
        // iconified window keeps the rectangle it had before it changed state.
        Rectangle bounds = owner.savedBounds;
        // only a window in the normal state has bounds worth remembering
        if (owner.frame.getExtendedState() == 0)
        {
            bounds = owner.frame.getBounds();
            owner.savedBounds = bounds;
        }
        owner.config.saveBounds(new RectKey(owner.frame.getExtendedState(), bounds));
    }

    BoundsSaveListener(WindowStateTracker tracker)
    {
        this(tracker, (byte)0);
    }
}
