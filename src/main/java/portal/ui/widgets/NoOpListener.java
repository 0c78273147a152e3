package portal.ui.widgets;

import unnamed.ChangeListener2;
import unnamed.StateEvent;

/**
 * Listener that deliberately ignores every change.
 */
final class NoOpListener
    implements ChangeListener2
{

    NoOpListener(ZonedTimeSpinnerWidget timespinnerwidget2)
    {
    }

    public final void onChanged(StateEvent stateevent)
    {
    }
}
