/*
 * Forwards each ColumnTable call to the wrapped table unchanged, except isLoaded, which also
 * requires at least one row.
 */
package portal.publishers;

import unnamed.Notifiable;

public final class PublisherDelegate implements ColumnTable
{
    private final ColumnTable delegate;

    public PublisherDelegate(ColumnTable delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Notifiable listener)
    {
        delegate.addListener(listener);
    }

    @Override
    public final void removeListener(Notifiable listener)
    {
        delegate.removeListener(listener);
    }

    @Override
    public final Object getValue(int row, Attribute attribute)
    {
        return delegate.getValue(row, attribute);
    }

    @Override
    public final Attribute[] getColumns()
    {
        return delegate.getColumns();
    }

    @Override
    public final Diagnostics getState()
    {
        return delegate.getState();
    }

    /** Loaded only once the delegate is loaded and has at least one row. */
    @Override
    public final boolean isLoaded()
    {
        // Since isComplete and getRowCount still forward, an empty loaded delegate can report
        // complete with 0 rows while isLoaded is false.
        return (delegate.isLoaded() && (delegate.getRowCount() > 0));
    }

    @Override
    public final boolean isComplete()
    {
        return delegate.isComplete();
    }

    @Override
    public final int getRowCount()
    {
        return delegate.getRowCount();
    }

    @Override
    public final boolean setValue(int row, Attribute attribute, Object value)
    {
        return delegate.setValue(row, attribute, value);
    }

    @Override
    public final boolean isStale()
    {
        return delegate.isStale();
    }
}
