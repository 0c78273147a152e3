package unnamed;

import portal.ui.widgets.ValueLabelWidget;

/**
 * Worker task that communicates back to model to let the
 * ItemRowPanel know when a value has changed on the underlying objects.
 */
final class WidgetRefreshTask implements Notifiable
{
    private ValueLabelWidget target;
    private ItemRowPanel owner;
    
    WidgetRefreshTask(final ItemRowPanel owner, final ValueLabelWidget target)
    {
        this.owner = owner;
        this.target = target;
    }

    public void refresh()
    {
        // Delegates to the static helper with this owner and widget.
        ItemRowPanel.updateClickActionVisibility(owner, target);
    }
}
