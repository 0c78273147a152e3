package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Shows the row with title and subtitle tooltip only when info exists and is enabled.
 */
final class StatusUpdateHandler
    implements Callback2
{

    StatusUpdateHandler(ActionRow actionrow)
    {
        owner = actionrow;
    }

    public final void update()
    {
        if(owner.infoSource.hasValue() && ((WidgetInfo)owner.infoSource.getCurrent()).isEnabled())
        {
            owner.titleLabel.setText(((WidgetInfo)owner.infoSource.getCurrent()).getTitle());
            owner.titleLabel.setToolTipText(((WidgetInfo)owner.infoSource.getCurrent()).getSubtitle());
            owner.rowPanel.setVisible(true);
        } else
        {
            owner.rowPanel.setVisible(false);
        }
    }

    private ActionRow owner;
}
