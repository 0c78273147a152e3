package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeKeyListener extends KeyAdapter
{

    EscapeKeyListener(InlineEditorOverlay inlineeditoroverlay)
    {
        owner = inlineeditoroverlay;
    }

    public final void keyPressed(KeyEvent keyevent)
    {
        // Key code 27 is Escape, which hides the overlay.
        if(keyevent.getKeyCode() == 27)
            owner.hideOverlay();
    }

    private InlineEditorOverlay owner;
}
