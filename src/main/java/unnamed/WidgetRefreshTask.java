package unnamed;

import portal.ui.widgets.LabelWidget3;

/**
 * Worker task that communicates back to model to let the
 * ItemRowPanel know when a value has changed on the underlying objects.
 */
final class WidgetRefreshTask implements Callback2
{
    private LabelWidget3 target;
    private ItemRowPanel owner;
    
    WidgetRefreshTask(final ItemRowPanel owner, final LabelWidget3 target)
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
