/*
 * Update callback that passes each update call on to the owning spinner widget's updateFromValue.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class UpdateHandler
    implements Notifiable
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
