package portal.ui.widgets;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Resyncs the widget time on every spinner change.
 */
final class ChangeHandler
    implements ChangeListener
{

    ChangeHandler(TimeSpinnerWidget2 timespinnerwidget2)
    {
        owner = timespinnerwidget2;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        owner.syncTime();
    }

    private TimeSpinnerWidget2 owner;
}
