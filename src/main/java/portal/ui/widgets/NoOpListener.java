package portal.ui.widgets;

import unnamed.ChangeListener2;
import unnamed.StateEvent;

/**
 * Listener that deliberately ignores every change.
 */
final class NoOpListener
    implements ChangeListener2
{

    NoOpListener(ZonedTimeSpinnerWidget widget)
    {
    }

    public final void onChanged(StateEvent stateevent)
    {
    }
}
