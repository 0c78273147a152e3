package portal.publishers;

import unnamed.Applicability;

/**
 * Applies to the rows whose value in a column another applicability applies to (the binding
 * {@link BindFunction} makes of a column and a filter).
 */
final class ColumnApplicability implements Applicability
{
    private final Attribute column;
    private final Applicability filter;

    ColumnApplicability(Attribute column, Applicability filter)
    {
        this.column = column;
        this.filter = filter;
    }

    public final boolean applies(Object row)
    {
        return filter.applies(((RowValues) row).getValue(column));
    }
}
