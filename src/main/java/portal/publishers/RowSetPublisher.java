/*
 * Serves a table schema from one publisher whose value is a RenderableValue: rows and the row
 * limit are read from that value, and transformRows writes rows back as a new RenderableValue
 * keeping the current limit. The constructor is private, so instances only come from create, which
 * wraps one in a CombinedTable.
 */
package portal.publishers;

import java.util.List;

public final class RowSetPublisher implements TableSchema
{
    private final Publisher source;
    private final Attribute[] columns;

    private RowSetPublisher(Publisher source, Attribute[] columns)
    {
        this.source = source;
        this.columns = columns;
    }

    @Override
    public final Attribute[] getColumns2()
    {
        return columns;
    }

    @Override
    public final Dependency[] getRowDefinitions()
    {
        // The source publisher is the only row definition, so CombinedTable builds its
        // FlagPublisher on it alone and lists it first among its children.
        return new Dependency[] { source };
    }

    @Override
    public final List getRows()
    {
        return ((RenderableValue)source.getValue()).getRows();
    }

    @Override
    public final List transformRows(List rows)
    {
        // The limit is read from the old value before the new one is set, so the limit carries
        // over; null is returned in every case.
        source.setValue(new RenderableValue(getRowLimit(), rows));
        return null;
    }

    @Override
    public final Integer getRowLimit()
    {
        // A null limit makes CombinedTable.getMaxSize fall back to the current row count.
        return ((RenderableValue)source.getValue()).sizeMaximum();
    }

    public static ColumnTable create(Publisher publisher,
        Attribute[] columns)
    {
        return new CombinedTable(new RowSetPublisher(publisher, columns));
    }
}
