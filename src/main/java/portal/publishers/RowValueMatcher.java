/*
 * Tests whether a row, given by its Integer index, holds a matching value: the cell at
 * source.column in source.table is read and passed to the ValueMatcher.
 */
package portal.publishers;

import unnamed.Applicability;

final class RowValueMatcher implements Applicability
{
    private ValueMatcher matcher;
    private Operand operand;
    private ColumnCondition source;

    RowValueMatcher(ColumnCondition source, ValueMatcher matcher, Operand operand)
    {
        this.source = source;
        this.matcher = matcher;
        this.operand = operand;
    }

    @Override
    public final boolean applies(Object rowObj)
    {
        // The argument must be an Integer; any other type throws ClassCastException.
        Integer row = (Integer)rowObj;
        Object value;

        if ((value = source.table.getValue(row.intValue(),
                source.column)) == null)
        {
            // A null cell fails the assertion when assertions are enabled; otherwise the row
            // simply does not apply.
            assert false;
            return (false);
        }

        return (matcher.matches(value));
    }
}
