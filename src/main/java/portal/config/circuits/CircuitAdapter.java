package portal.config.circuits;

import java.util.Collection;

import unnamed.CircuitViewModel;

/**
 * Lets a read-only value source stand where a connectable factory is needed: collecting and
 * transforming go to the source, and values written back are ignored because the source cannot
 * take them.
 */
public final class CircuitAdapter implements ConnectableFactory
{
    private final ValueSource source;

    public CircuitAdapter(ValueSource source)
    {
        this.source = source;
    }

    public Collection collect(CircuitViewModel model)
    {
        return source.collect(model);
    }

    public Object transform(Object connectable, CircuitViewModel model)
    {
        return source.transform(connectable, model);
    }

    /** The source is read-only; nothing is written. */
    public void setup(Object connectable, CircuitViewModel model, Object value, Object parameters)
    {
    }

    /** A read-only source shares no parameters between writes. */
    public Object getValue()
    {
        return null;
    }
}
