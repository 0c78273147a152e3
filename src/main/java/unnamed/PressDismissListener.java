package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any mouse press dismisses the overlay.
 */
final class PressDismissListener extends MouseAdapter
{

    PressDismissListener(InlineEditorOverlay inlineeditoroverlay)
    {
        owner = inlineeditoroverlay;
    }

    public final void mousePressed(MouseEvent mouseevent)
    {
        owner.commit();
    }

    private InlineEditorOverlay owner;
}
