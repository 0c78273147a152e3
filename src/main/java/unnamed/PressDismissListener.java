/*
 * Mouse listener that calls the overlay's commit on each mouse press, before the button is
 * released.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressDismissListener extends MouseAdapter
{

    PressDismissListener(InlineEditorOverlay inlineEditorOverlay)
    {
        owner = inlineEditorOverlay;
    }

    public final void mousePressed(MouseEvent event)
    {
        owner.commit();
    }

    private InlineEditorOverlay owner;
}
