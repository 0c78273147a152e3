package portal.core.protocol.commander;

import unnamed.ResultQueue;
import unnamed.StateChangeEvent;
import unnamed.ReplyListener;

/**
 * Forwards each received event to the CommandSender that owns this listener.
 */
final class ResultForwarder implements ReplyListener
{
    /**
     * Every event reaches this one sender.
     */
    private CommandSender dispatcher;

    /**
     * Constructor.
     *
     * @param dispatcher The CommandSender receiving the events.
     */
    ResultForwarder(final CommandSender dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public final void handleValue(final StateChangeEvent resultEvent)
    {
        // Forwarded on whatever thread delivers the event.
        dispatcher.forwardResults(new ResultQueue(resultEvent));
    }
}
