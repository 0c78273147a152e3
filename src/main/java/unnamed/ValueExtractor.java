package unnamed;

import portal.publishers.Attribute;
import portal.publishers.Row;

/**
 * Gives a row's value in one column (the key rows are matched on).
 */
final class ValueExtractor implements ValueFactory
{
    private final Attribute column;

    ValueExtractor(Attribute column)
    {
        this.column = column;
    }

    public final Object create(Row row)
    {
        return row.get(column);
    }
}
