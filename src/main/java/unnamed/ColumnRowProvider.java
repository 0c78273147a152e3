/*
 * Presents a ColumnTable as a TableSchema whose columns and single row dependency come from that
 * table. getRows returns the table's rows. When the table is empty it returns a one-row list
 * holding defaultRow instead, so a view always has at least one row. transformRows and getRowLimit
 * return null.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Row;
import portal.publishers.TableSchema;

public final class ColumnRowProvider implements TableSchema {
    private final ColumnTable table;
    private final Row defaultRow;

    public ColumnRowProvider(final ColumnTable table, final Row defaultRow) {
        this.table = table;
        this.defaultRow = defaultRow;
    }

    public final Attribute[] getColumns2() {
        return this.table.getColumns();
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[] { this.table };
    }

    public final List getRows() {
        if (this.table.getRowCount() == 0) {
            return Arrays.asList(new Row[] { this.defaultRow });
        }
        return Row.getRows(this.table);
    }

    public final List transformRows(final List list) {
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }
}
