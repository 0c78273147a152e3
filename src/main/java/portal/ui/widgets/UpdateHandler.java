package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Forwards bound-source updates to the widget's refresh routine.
 */
final class UpdateHandler
    implements Callback2
{

    UpdateHandler(ZonedTimeSpinnerWidget widget)
    {
        owner = widget;
    }

    public final void update()
    {
        owner.updateFromValue();
    }

    private ZonedTimeSpinnerWidget owner;
}
