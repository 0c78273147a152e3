package portal.publishers;

import unnamed.Applicability;
import unnamed.Pair;

/**
  * Excludes a row whose flag is set, when the pair's column is the filtered column.
  */
public final class EqualityFilter
    implements Applicability
{

    /**
     * Creates a new filter for the specified column.
     *
     * @param column        The column to compare with.
     */
    public EqualityFilter (Attribute column)
    {
        this.attribute = column;
    } //constructor

    /**
     * The column to use when filtering (rows) for equality.
     */
    private final Attribute attribute;

    /**
     * Returns <code>false</code> if the pair's column is this filter's column and the row's flag is set,
     * <code>true</code> otherwise.
     *
     * @param operands          The pair of row and column.
     * @return <code>true</code> if the row applies.
     */
    public final boolean applies (Object operands)
    {
        Pair pair = (Pair) operands;
        // The filter applies only when the pair's column is this filter's column; the flag must be
        // a non-null Boolean.
        if (this.attribute.equals (pair._y))
            return !((Boolean) ((Cell) pair._x).getValue (RowSelectionTable.flagColumn)).booleanValue ();
        return true;
    } //applies()

} //class EqualityFilter
