/*
 * Presents an IndexedList through a Converter: reads pass each source value through convert, and
 * writes pass the new value through inverse before storing it in the source. Row count, loaded,
 * complete and diagnostic state come straight from the source. Listeners and staleness belong to a
 * FlagPublisher that depends on the source, and access$700 fires its change.
 */
package portal.publishers;

import unnamed.Notifiable;

public final class ConvertingTable implements IndexedList
{
    private final IndexedList source;
    final FlagPublisher state;
    private final Converter converter;

    public ConvertingTable(IndexedList source, Converter converter)
    {
        this.source = source;
        this.converter = converter;
        // The source is this publisher's only dependency, with ConvertingTableUpdater as its
        // update callback.
        this.state = new FlagPublisher(source, new ConvertingTableUpdater(this));
    }

    @Override
    public final Object getValue(int index)
    {
        try
        {
            return converter.convert(source.getValue(index));
        }
        catch (Exception error)
        {
            // A failing conversion is printed and the read returns null, so a caller cannot tell
            // it apart from a value that converts to null.
            error.printStackTrace();
        }

        return null;
    }

    @Override
    public final boolean setValue(int index, Object value)
    {
        // Unlike getValue, an exception from inverse is not caught and reaches the caller, and the
        // source is not written.
        return source.setValue(index, converter.inverse(value));
    }

    @Override
    public final int getRowCount()
    {
        return source.getRowCount();
    }

    @Override
    public final boolean isLoaded()
    {
        return source.isLoaded();
    }

    @Override
    public final boolean isComplete()
    {
        return source.isComplete();
    }

    @Override
    public final Diagnostics getState()
    {
        return source.getState();
    }

    @Override
    public final void addListener(Notifiable listener)
    {
        state.addListener(listener);
    }

    @Override
    public final void removeListener(Notifiable listener)
    {
        state.removeListener(listener);
    }

    @Override
    public final boolean isStale()
    {
        // Staleness is the local publisher's, while loaded and complete are the source's, so the
        // two can disagree.
        return state.isStale();
    }

    static void access$700(ConvertingTable table)
    {
        table.state.fireChanged();
    }
}
