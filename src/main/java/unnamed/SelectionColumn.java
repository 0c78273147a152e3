/*
 * Table schema that shows a ColumnTable plus one boolean selectedColumn, whose value mirrors
 * membership in a list held by the source publisher. getRows marks each table row by whether its
 * key column value is in that list, and transformRows writes edits back by publishing the key
 * values of rows marked selected. The publisher and the table are both returned as row
 * definitions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;

/**
 * Table schema that adds a selection column, backed by the list held in the source publisher.
 */
public final class SelectionColumn implements TableSchema {
    private static Class componentClass;
    private static boolean assertionsDisabled = !(componentClass == null ? (componentClass = (new SelectionColumn[0]).getClass().getComponentType()) : componentClass).desiredAssertionStatus();
    public static final Attribute selectedColumn = new BooleanAttribute(true);
    private final ColumnTable table;
    private final Attribute column;
    private final Publisher source;

    /**
     * Constructor.
     */
    public SelectionColumn(ColumnTable table, Attribute column, Publisher source,
                           Object idObj) {
        // With assertions on, the key column must be one of the table's columns.
        if (!assertionsDisabled &&
                !Arrays.asList(table.getColumns()).contains(column)) {
            throw new AssertionError();
        }
        this.table = table;
        this.column = column;
        this.source = source;
    }

    /**
     * Return the table's columns followed by the selection column.
     */
    public final Attribute[] getColumns2() {
        List list;
        (list = new ArrayList(Arrays.asList(table.getColumns()))).add(selectedColumn);
        return (Attribute[]) list.toArray(new Attribute[0]);
    }

    /**
     * Return the row definitions.
     */
    public final Dependency[] getRowDefinitions() {
        return new Dependency[]{source, table};
    }

    /**
     * Return the rows.
     */
    public final List getRows() {
        List list = new ArrayList();

        // Example: a source list [A, C] and key values A, B, C give selected flags true, false,
        // true.
        for (Row row : (List<Row>) Row.getRows(table)) {
            boolean b = ((List) source.getValue()).contains(row.get(column));
            list.add(row.set(selectedColumn, IncrementOperation.toBoolean(b)));
        }
        return list;
    }

    public final List transformRows(List rowSet) {
        List list = new ArrayList();

        // Rows are taken in rowSet order; with the flags above, [A, C] is published to the source
        // and null is returned.
        for (Row row : (List<Row>) rowSet) {
            Row row1;
            if ((Boolean) (row1 = row).get(selectedColumn)) {
                list.add(row1.get(column));
            }
        }
        source.publish(list);
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }
}
