/*
 * ChangeHandler that passes each event, together with the FetchingService given at construction,
 * to the static FetchingService.forwardEvent.
 */
package wmt.common.framework;

import unnamed.ChangeHandler;
import unnamed.NamedEvent;

final class EventForwarder implements ChangeHandler
{
    private FetchingService target;

    private EventForwarder(FetchingService service, byte byte0)
    {
        target = service;
    }

    public final void handleEvent(NamedEvent event)
    {
        FetchingService.forwardEvent(target, event);
    }

    EventForwarder(FetchingService service)
    {
        this(service, (byte) 0);
    }
}
