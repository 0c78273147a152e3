package unnamed;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Keeps the overlay's listeners following the container's children as they are added or removed.
 */
final class ChildComponentListener
    implements ContainerListener
{

    ChildComponentListener(InlineEditorOverlay inlineeditoroverlay)
    {
        owner = inlineeditoroverlay;
    }

    public final void componentAdded(ContainerEvent containerevent)
    {
        owner.registerListeners(containerevent.getChild());
    }

    public final void componentRemoved(ContainerEvent containerevent)
    {
        owner.unregisterListeners(containerevent.getChild());
    }

    private InlineEditorOverlay owner;
}
