package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Diagnostics;
import portal.publishers.Attribute;
import portal.publishers.Row;
import portal.publishers.ColumnTable;

/**
 * A publisher of maps from key lists to lists of result records.
 * @see GroupingFunction
 */
public final class CombinedPublisher
    implements DescribedTreeNode, Publisher
{
    /**
     * Combined publisher source.
     */
    private Publisher source;
    /**
     * List of parts that make up a key.
     */
    final Attribute[] parts;

    /**
     * Constructor.
     *
     * @param source parent source of results
     * @param parts  list of items making up a key
     */
    public CombinedPublisher(ColumnTable source, Attribute... parts)
    {
        this.parts = parts;

        // The grouping function reads parts from this object, so parts must be assigned before
        // this line.
        this.source = new OperationExpression(source, new GroupingFunction(this, source));
    }

    /**
     * Constructor.
     *
     * @param source publisher of maps of lists of results
     * @param parts  list of items making up a key
     */
    public CombinedPublisher(Publisher source, Attribute... parts)
    {
        this.parts = parts;
        this.source = source;
    }

    public final Object valueFor(Attribute result, Object failValue, Object... key)
    {
        // The key must have one element per key part; only checked when assertions are enabled.
        assert key.length == parts.length;
        final List records =
            (List)e().get(Arrays.asList(key));

        // failValue is returned when there are no records for the key.
        Object value = failValue;
        if(records != null)
        {
            // The last record wins; for example, with three records for a key, the third one is
            // used.
            final Row datum =
                (Row)records.get(records.size() - 1);
            value = datum.get(result);
        }
        return value;
    }

    public final List valuesFor(Attribute result, Object... key)
    {
        assert key.length == parts.length : "expected " + parts.length + " got " + key.length;

        final List records =
            (List)e().get(Arrays.asList(key));

        List values = new ArrayList();

        if(records != null)
        {
            for(int ii = 0; ii < records.size(); ii++)
            {
                final Row datum = (Row)records.get(ii);
                final Object value = datum.get(result);
                // Duplicate values are dropped while first-seen order is kept; for example, values
                // A, B, A give [A, B].
                if(!values.contains(value))
                {
                    values.add(value);
                }
            }
        }

        return values;
    }

    public final boolean hasValue()
    {
        return source.hasValue();
    }

    public final boolean isWritable()
    {
        // Always read-only.
        return false;
    }

    public final Diagnostics getStatus()
    {
        return source.getState();
    }

    public final void addListener(Notifiable task)
    {
        source.addListener(task);
    }

    public final void removeListener(Notifiable task)
    {
        source.removeListener(task);
    }

    public final boolean isDisabled()
    {
        return source.isDisabled();
    }

    public final Map getValue()
    {
        return (Map)source.getValue();
    }

    private Map e()
    {
        return getValue();
    }

    public final Object[] getChildren()
    {
        return new Object[] {source};
    }

    public final String getDescription()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Messages.combinationLabel.format(false, new String[0])).append(" ").append(ArrayUtils.arrayToString(parts));
        return buffer.toString();
    }

    public final boolean accepts(Object object)
    {
        // Never accepts any object.
        return false;
    }

    /** The map of key lists to records; same as {@link #getValue}. */
    public final Map getEntries()
    {
        return getValue();
    }
}
