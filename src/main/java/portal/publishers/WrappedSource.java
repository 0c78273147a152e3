package portal.publishers;

import unnamed.Notifiable;

/**
 * The value of a source publisher, with a callback (e.g. a check) that runs on each change of the
 * source before the listeners hear of it.
 */
public final class WrappedSource implements PublisherSource
{
    private final Subscription subscription;
    private final Publisher source;

    public WrappedSource(Notifiable callback, Publisher source)
    {
        this.subscription = new Subscription(source, callback);
        this.source = source;
    }

    public Object getValue()
    {
        return source.getValue();
    }

    public boolean isBound()
    {
        return source.isBound();
    }

    public Diagnostics getState()
    {
        return source.getState();
    }

    public void addListener(Notifiable listener)
    {
        subscription.addListener(listener);
    }

    public void removeListener(Notifiable listener)
    {
        subscription.removeListener(listener);
    }

    public boolean hasListeners()
    {
        return source.hasListeners();
    }
}
