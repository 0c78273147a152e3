package portal.publishers;

import unnamed.Notifiable;

/**
 * Shows the value of another publisher through a converter: reads convert the source's value,
 * writes convert back and go to the source. It changes when the source does.
 */
public final class ConvertedPublisher implements Publisher
{
    private final Publisher source;
    private final Converter converter;

    public ConvertedPublisher(Publisher source, Converter converter)
    {
        this.source = source;
        this.converter = converter;
    }

    /**
     * @return The publisher converted.
     */
    public final Publisher getSource()
    {
        return source;
    }

    /**
     * @return A publisher converting another source the same way.
     */
    public final ConvertedPublisher withSource(Publisher other)
    {
        return new ConvertedPublisher(other, converter);
    }

    /**
     * @return The converted value of the source, or null while the source has none.
     */
    public final Object getValue()
    {
        return source.isBound() ? converter.map(source.getValue()) : null;
    }

    public final boolean setValue(Object value)
    {
        return source.setValue(converter.inverse(value));
    }

    public final boolean isBound()
    {
        return source.isBound();
    }

    public final boolean isReadOnly()
    {
        return source.isReadOnly();
    }

    public final Diagnostics getState()
    {
        return source.getState();
    }

    public final void addListener(Notifiable listener)
    {
        source.addListener(listener);
    }

    public final void removeListener(Notifiable listener)
    {
        source.removeListener(listener);
    }

    public final boolean hasListeners()
    {
        return source.hasListeners();
    }
}
