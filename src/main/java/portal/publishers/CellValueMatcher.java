/*
 * Tests whether a row, passed as an Integer index, holds an expected value in one column of a
 * table. getChildren exposes the column and the expected value, but not the table.
 */
package portal.publishers;

import unnamed.Applicability;
import unnamed.DescribedTreeNode;

/**
 * CellValueMatcher implements an Applicability that compares the value of a
 * table cell in a given row to an expected value.
 */
public final class CellValueMatcher implements DescribedTreeNode, unnamed.Applicability {
    private final ColumnTable table;
    private final Attribute column;
    private final Object expected;

    public CellValueMatcher(ColumnTable table, Attribute column, Object expected) {
        this.table = table;
        this.column = column;
        this.expected = expected;
    }

    public final String getDescription() {
        return null;
    }

    public final Object[] getChildren() {
        return new Object[] { column, expected };
    }

    public final boolean applies(Object arg) {
        ColumnTable t = table;
        Attribute a = column;
        Object expect = expected;

        Object value;
        Integer row = (Integer) arg;
        // A null cell trips the assertion when assertions are enabled, and otherwise counts as no
        // match.
        if (null == (value = t.getValue(row.intValue(), a))) {
            assert false;
            return false;
        }
        // Uses the cell value's own equals, so the cell's class decides what matches.
        return value.equals(expect);
    }
}
