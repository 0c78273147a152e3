/*
 * Action listener that calls the overlay's commit each time its source fires an action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DismissActionListener
    implements ActionListener
{

    DismissActionListener(InlineEditorOverlay overlay)
    {
        owner = overlay;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.commit();
    }

    private InlineEditorOverlay owner;
}
