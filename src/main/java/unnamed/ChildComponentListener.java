/*
 * Container listener that keeps the overlay's listeners in step with the container's children:
 * each added child is registered and each removed child is unregistered.
 */
package unnamed;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

final class ChildComponentListener
    implements ContainerListener
{

    ChildComponentListener(InlineEditorOverlay overlay)
    {
        owner = overlay;
    }

    public final void componentAdded(ContainerEvent event)
    {
        owner.registerListeners(event.getChild());
    }

    public final void componentRemoved(ContainerEvent event)
    {
        owner.unregisterListeners(event.getChild());
    }

    private InlineEditorOverlay owner;
}
