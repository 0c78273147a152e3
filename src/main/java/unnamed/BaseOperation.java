package unnamed;

import portal.publishers.PublisherSource;

/**
 * One device request run through a controller: start sends it over the connection the source
 * gives (a {@link RequestDispatcher}), stop forgets it; the reply or error goes to the listener.
 */
public abstract class BaseOperation implements EventRelay
{
    private final Controller controller;
    private final PublisherSource connectionSource;
    private final OperationListener listener;

    protected BaseOperation(Controller controller, PublisherSource connectionSource, OperationListener listener)
    {
        this.controller = controller;
        this.connectionSource = connectionSource;
        this.listener = listener;
        controller.setHandler(new PortalEventForwarder(this));
    }

    public final void start()
    {
        controller.start();
        controller.setListener((RequestDispatcher) connectionSource.getValue());
    }

    public final void stop()
    {
        controller.stop();
    }

    public final boolean isRunning()
    {
        return controller.isRunning();
    }

    public final void relayValue(Object value)
    {
        listener.valueReceived(value);
    }

    public final void relayEvent(TransactionStatus status)
    {
        listener.requestFailed(status);
    }

    /** Replies are passed on as they come; nothing is held back to flush. */
    public final void flush()
    {
    }
}
