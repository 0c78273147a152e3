/*
 * Shows the owning row with the current WidgetInfo's title as label text and its subtitle as
 * tooltip, but only while the publisher has a value and that info is enabled; otherwise it hides
 * the row's panel.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class StatusUpdateHandler
    implements Notifiable
{

    StatusUpdateHandler(ActionRow actionRow)
    {
        owner = actionRow;
    }

    public final void update()
    {
        if(owner.publisher.hasValue() && ((WidgetInfo)owner.publisher.getCurrent()).isEnabled())
        {
            owner.label.setText(((WidgetInfo)owner.publisher.getCurrent()).getTitle());
            owner.label.setToolTipText(((WidgetInfo)owner.publisher.getCurrent()).getSubtitle());
            owner.panel.setVisible(true);
        } else
        {
            owner.panel.setVisible(false);
        }
    }

    private ActionRow owner;
}
