package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dismisses the overlay when its action fires.
 */
final class DismissActionListener
    implements ActionListener
{

    DismissActionListener(InlineEditorOverlay inlineeditoroverlay)
    {
        owner = inlineeditoroverlay;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        owner.commit();
    }

    private InlineEditorOverlay owner;
}
