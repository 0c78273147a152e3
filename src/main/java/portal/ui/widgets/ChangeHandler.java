/*
 * Change listener that passes every state change of the watched component to the owning spinner
 * widget's syncTime.
 */
package portal.ui.widgets;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeHandler
    implements ChangeListener
{

    ChangeHandler(ZonedTimeSpinnerWidget widget)
    {
        owner = widget;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        owner.syncTime();
    }

    private ZonedTimeSpinnerWidget owner;
}
