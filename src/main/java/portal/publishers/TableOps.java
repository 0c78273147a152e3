package portal.publishers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Notifiable;

/**
 * Tables built from other tables (for filtered views see {@link TableFilters}).
 */
public final class TableOps
{
    private TableOps()
    {
    }

    /**
     * @return The table with one more column, whose value in every row is the publisher's value;
     *         writing the column writes the publisher. It changes when either changes.
     */
    public static ColumnTable bind(final ColumnTable table, final Attribute column, final Publisher value)
    {
        return new ColumnTable() {
            public Attribute[] getColumns() {
                List columns = new ArrayList(Arrays.asList(table.getColumns()));
                columns.add(column);
                return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
            }

            public Object getValue(int row, Attribute attribute) {
                return column.equals(attribute) ? value.getValue() : table.getValue(row, attribute);
            }

            public boolean setValue(int row, Attribute attribute, Object newValue) {
                return column.equals(attribute) ? value.setValue(newValue) : table.setValue(row, attribute, newValue);
            }

            public int getRowCount() {
                return table.getRowCount();
            }

            public boolean isBound() {
                return table.isBound() && value.isBound();
            }

            public Diagnostics getState() {
                return table.getState().merge(value.getState());
            }

            public void addListener(Notifiable listener) {
                table.addListener(listener);
                value.addListener(listener);
            }

            public void removeListener(Notifiable listener) {
                table.removeListener(listener);
                value.removeListener(listener);
            }

            public boolean hasListeners() {
                return table.hasListeners();
            }
        };
    }
}
