/*
 * Key listener for the inline editor overlay; every key other than Escape is ignored and left to
 * other listeners.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeKeyListener extends KeyAdapter
{

    EscapeKeyListener(InlineEditorOverlay overlay)
    {
        owner = overlay;
    }

    public final void keyPressed(KeyEvent event)
    {
        // Escape hides the overlay.
        if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
            owner.hideOverlay();
    }

    private InlineEditorOverlay owner;
}
