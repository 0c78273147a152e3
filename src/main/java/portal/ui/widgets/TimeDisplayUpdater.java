/*
 * Mirrors a seconds count from timeValue onto the spinner's date model, and enables the spinner
 * only while all inputs are valid and the enabled publisher is true.
 */
package portal.ui.widgets;

import java.util.Date;

import unnamed.Notifiable;
import unnamed.Decimal;

import portal.publishers.Publisher;

final class TimeDisplayUpdater
    implements Notifiable
{

    public final void run()
    {
        if(widget.validator.allValid())
        {
            int i = ((Decimal)widget.timeValue.getValue()).intValue();
            // Example: 5430 s gives 1 h and 1830 / 60 = 30 min; leftover seconds are dropped.
            int j = i / 3600;
            int k = (i % 3600) / 60;
            Date date = new Date(0, 0, 0, j, k);
            widget.model.setValue(date);
        }
        widget.spinner.setEnabled(widget.validator.allValid() && ((Boolean)publisher.getValue()).booleanValue());
    }

    private Publisher publisher;
    private TimeSpinnerWidget widget;

    TimeDisplayUpdater(TimeSpinnerWidget timeSpinnerWidget, Publisher enabled)
    {
        widget = timeSpinnerWidget;
        publisher = enabled;
    }
}
