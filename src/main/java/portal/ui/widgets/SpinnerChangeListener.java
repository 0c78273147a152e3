/*
 * Converts the spinner's hours and minutes into a count of seconds and publishes it as a Decimal
 * when timeValue has a value.
 */
package portal.ui.widgets;

import unnamed.StateEventListener;
import unnamed.Decimal;
import unnamed.StateEvent;

final class SpinnerChangeListener
    implements StateEventListener
{

    public final void onChanged(StateEvent changeevent)
    {
        if(widget.timeValue.hasValue())
        {
            // Example: 1 h 30 min gives (60 + 30) * 60 = 5400.
            int i = (widget.spinner.getHours() * 60 + widget.spinner.getMinutes()) * 60;
            widget.timeValue.setValue(new Decimal(i));
        }
    }

    private TimeSpinnerWidget widget;

    SpinnerChangeListener(TimeSpinnerWidget timeSpinnerWidget)
    {
        widget = timeSpinnerWidget;
    }
}
