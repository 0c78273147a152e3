/*
 * State listener that ignores every change event; its constructor takes the widget but keeps
 * nothing.
 */
package portal.ui.widgets;

import unnamed.StateEventListener;
import unnamed.StateEvent;

final class NoOpListener
    implements StateEventListener
{

    NoOpListener(ZonedTimeSpinnerWidget widget)
    {
    }

    public final void onChanged(StateEvent stateevent)
    {
    }
}
