/*
 * Action listener that tells the owning row's current WidgetInfo to refresh, but only when the
 * row's publisher exists, is bound and holds a value.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder
    implements ActionListener
{

    ActionForwarder(ActionRow actionRow)
    {
        owner = actionRow;
    }

    public final void actionPerformed(ActionEvent event)
    {
        if(owner.publisher != null && owner.publisher.isBound() && owner.publisher.hasValue())
            ((WidgetInfo)owner.publisher.getCurrent()).refresh();
    }

    private ActionRow owner;
}
