package portal.publishers;

import unnamed.Notifiable;
import unnamed.EnumRegistry;

/**
 * Shows the coded value of a source as an entry of the enumeration that a second publisher
 * holds; writes go back to the source as the entry's code.
 */
public final class Binding implements Publisher
{
    private final Publisher source;
    private final Publisher type;

    public Binding(Publisher source, Publisher type)
    {
        this.source = source;
        this.type = type;
    }

    private Converter converter()
    {
        return new EnumConverter((EnumRegistry) type.getValue());
    }

    public final Object getValue()
    {
        return isBound() ? converter().map(source.getValue()) : null;
    }

    public final boolean setValue(Object value)
    {
        return source.setValue(converter().inverse(value));
    }

    public final boolean isBound()
    {
        return source.isBound() && type.isBound();
    }

    public final boolean isReadOnly()
    {
        return source.isReadOnly();
    }

    public final Diagnostics getState()
    {
        return source.getState();
    }

    /** The shown entry changes with the source and with the enumeration the second publisher holds. */
    public final void addListener(Notifiable listener)
    {
        source.addListener(listener);
        type.addListener(listener);
    }

    public final void removeListener(Notifiable listener)
    {
        source.removeListener(listener);
        type.removeListener(listener);
    }

    public final boolean hasListeners()
    {
        return source.hasListeners();
    }
}
