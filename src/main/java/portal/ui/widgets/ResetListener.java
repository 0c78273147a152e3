/*
 * Shows the publisher's EncodedEnumeration on a StatusWidget, or clears the status when the
 * publisher is empty.
 */
package portal.ui.widgets;

import unnamed.Notifiable;
import unnamed.EncodedEnumeration;
import portal.publishers.Publisher;

final class ResetListener
    implements Notifiable
{

    public final void run()
    {
        if(!publisher.hasValue())
        {
            StatusWidget.clearStatus(widget);
        } else
        {
            // A value of any other type fails the cast with ClassCastException.
            StatusWidget.showStatus(widget, (EncodedEnumeration)publisher.getValue());
        }
    }

    private Publisher publisher;
    private StatusWidget widget;

    ResetListener(StatusWidget statusWidget, Publisher source)
    {
        widget = statusWidget;
        publisher = source;
    }
}
