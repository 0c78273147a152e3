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
        // Key code 27 is Escape, which hides the overlay.
        if(event.getKeyCode() == 27)
            owner.hideOverlay();
    }

    private InlineEditorOverlay owner;
}
