/*
 * Event carrying only its source, with no name or arguments.
 */
package unnamed;

import java.util.EventObject;

public final class NotificationEvent extends EventObject
{
    public NotificationEvent(Object source)
    {
        super(source);
    }
}
