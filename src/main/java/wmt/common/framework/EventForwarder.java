package wmt.common.framework;

import unnamed.ChangeHandler;
import unnamed.NamedEvent;

/**
 * Passes each named event on to its FetchingService.
 */
final class EventForwarder implements ChangeHandler
{
    private FetchingService target;

    private EventForwarder(FetchingService fetchingservice, byte byte0)
    {
        target = fetchingservice;
    }

    public final void handleEvent(NamedEvent namedevent)
    {
        FetchingService.forwardEvent(target, namedevent);
    }

    /**
     * The byte argument only selects the private constructor and is ignored.
     */
    EventForwarder(FetchingService fetchingservice)
    {
        this(fetchingservice, (byte) 0);
    }
}
