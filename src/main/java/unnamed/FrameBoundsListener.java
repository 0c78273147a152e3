/*
 * Move, resize and focus-gain events all lead to the same call: the static
 * WindowStateTracker.scheduleRestore, passed the tracker given at construction. Hide and show
 * events are ignored. The class extends FocusAdapter for the focus side and implements
 * ComponentListener itself.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Notifies the owner whenever the watched component moves, is resized or gains focus. */
final class FrameBoundsListener extends FocusAdapter
    implements ComponentListener
{

    public final void componentHidden(ComponentEvent event)
    {
    }

    public final void componentMoved(ComponentEvent event)
    {
        WindowStateTracker.scheduleRestore(owner);
    }

    public final void componentResized(ComponentEvent event)
    {
        WindowStateTracker.scheduleRestore(owner);
    }

    public final void componentShown(ComponentEvent event)
    {
    }

    public final void focusGained(FocusEvent event)
    {
        WindowStateTracker.scheduleRestore(owner);
    }

    /**
     * Set once in the constructor and handed unchanged to every scheduleRestore call.
     */
    private WindowStateTracker owner;

    FrameBoundsListener(WindowStateTracker owner)
    {
        this.owner = owner;
    }

}
