package portal.publishers;

import unnamed.Applicability;

/**
 * Filtered views of tables.
 */
public final class Filters {

    private Filters() {
    }

    /** @return The rows of the table that the row filter keeps. */
    public static FilteredPublisher filter(ColumnTable table, RowCondition filter) {
        return new FilteredPublisher(table, filter);
    }

    /**
     * Returns the rows of the table whose value in the column matches the current value of a text
     * publisher: an {@link Applicability} in the text publisher is applied to the column value; a
     * text keeps the rows whose column value contains it, ignoring case (an empty text keeps all).
     */
    public static FilteredPublisher filter(ColumnTable table, final Attribute column, final Publisher text) {
        return new FilteredPublisher(table, text, new Applicability() {
            public boolean applies(Object row) {
                Object cell = ((RowValues) row).getValue(column);
                Object match = text.isBound() ? text.getValue() : null;
                if (match instanceof Applicability) {
                    return ((Applicability) match).applies(cell);
                }
                String wanted = match == null ? "" : match.toString().toLowerCase();
                return wanted.length() == 0 || (cell != null && cell.toString().toLowerCase().indexOf(wanted) >= 0);
            }
        });
    }
}
