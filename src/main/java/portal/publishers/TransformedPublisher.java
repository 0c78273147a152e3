package portal.publishers;

import unnamed.Notifiable;

/**
 * Shows the value of another publisher through a one-value function (a {@link Transform}, or any
 * object with such a method, e.g. apply, map or unwrap): reads transform the source's value;
 * writes go back through the function's inverse, and are refused when it has none.
 */
public class TransformedPublisher implements Publisher
{
    /** The names functions give the forward conversion; any one-value method counts. */
    private static final Notifiable.Implementation FORWARD = new Notifiable.Implementation(Object.class,
        new Class[] {Object.class}, new String[] {"forward", "convert", "apply", "map", "unwrap", "transform"});

    private final Publisher source;
    private final Object function;

    public TransformedPublisher(Publisher source, Object function)
    {
        this.source = source;
        this.function = function;
    }

    /** @return The transformed value of the source, or null while the source has none. */
    public Object getValue()
    {
        return source.isBound() ? FORWARD.invoke(function, source.getValue()) : null;
    }

    public boolean setValue(Object value)
    {
        if (!Transform.INVERSE.isWritten(function)) {
            return false;
        }
        return source.setValue(Transform.INVERSE.invoke(function, value));
    }

    public boolean isBound()
    {
        return source.isBound();
    }

    public boolean isReadOnly()
    {
        return !Transform.INVERSE.isWritten(function) || source.isReadOnly();
    }

    public Diagnostics getState()
    {
        return source.getState();
    }

    public void addListener(Notifiable listener)
    {
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener)
    {
        source.removeListener(listener);
    }

    public boolean hasListeners()
    {
        return source.hasListeners();
    }
}
