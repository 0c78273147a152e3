/*
 * Presents several column tables as one table schema whose attributes are translated per module
 * type. putRow registers a table and an InverseLookup under a module type and belongs before
 * getRowDefinitions, which marks the schema frozen. getRows and transformRows both take the
 * translation for the selector publisher's current value and read or write rows of the combined
 * SelectableTable through it. create uses the circuit view model's secondary publisher as that
 * selector.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TablePublisher implements portal.publishers.TableSchema {
    private final portal.publishers.Publisher source;
    private boolean frozen;
    private final Map rowsByKey;
    private final portal.publishers.SelectableTable columnsPublisher;
    private final portal.publishers.Attribute[] columns;

    private TablePublisher(final portal.publishers.Publisher source, final portal.publishers.ColumnTable rows) {
        this.frozen = false;
        this.rowsByKey = new HashMap();
        this.source = source;
        this.columnsPublisher = new portal.publishers.SelectableTable(this.source, rows);
        // The schema's columns are those of the constructor's table and stay fixed.
        this.columns = rows.getColumns();
    }

    public final void putRow(final wmt.common.framework.ModuleType moduleType, final portal.publishers.ColumnTable table, final InverseLookup inverseLookup) {
        // Both checks are assertions, so with assertions off a late or repeated call still runs,
        // and a repeated key replaces its earlier lookup in the map.
        assert !this.frozen;
        assert !this.rowsByKey.containsKey(moduleType);
        this.rowsByKey.put(moduleType, inverseLookup);
        this.columnsPublisher.addTable(moduleType, table);
    }

    public final portal.publishers.Attribute[] getColumns() {
        return this.columns;
    }

    public final portal.publishers.Dependency[] getRowDefinitions() {
        this.frozen = true;
        return new portal.publishers.Dependency[] { this.source, this.columnsPublisher };
    }

    public final List getRows() {
        final InverseLookup currentBundle = this.currentBundle();
        final ArrayList<portal.publishers.Row> list = new ArrayList<portal.publishers.Row>();
        for (int i = 0; i < this.columnsPublisher.getRowCount(); ++i) {
            final HashMap hashMap = new HashMap();
            final portal.publishers.Attribute[] columns = this.columns;
            for (int length = columns.length, j = 0; j < length; ++j) {
                final portal.publishers.Attribute attribute = columns[j];
                // Each schema attribute is translated for the current key and read at row i; the
                // result row is keyed by the schema attribute.
                hashMap.put(attribute, this.columnsPublisher.getValue(i, currentBundle.lookup(attribute)));
            }
            list.add(new portal.publishers.Row(hashMap));
        }
        return list;
    }

    private InverseLookup currentBundle() {
        InverseLookup bundle;
        // An unregistered or null key gets a fresh empty InverseLookup, so callers never get null.
        if ((bundle = (InverseLookup)this.rowsByKey.get(this.source.getValue())) == null) {
            bundle = new InverseLookup();
        }
        return bundle;
    }

    public final List transformRows(final List list) {
        final InverseLookup currentBundle = this.currentBundle();
        for (int i = 0; i < this.columnsPublisher.getRowCount(); ++i) {
            // The list must have at least as many rows as the table, or get throws. Only writable
            // attributes are written back, and null is returned instead of a list.
            final portal.publishers.Row row = (portal.publishers.Row)list.get(i);
            final portal.publishers.Attribute[] columns = this.columns;
            for (int length = columns.length, j = 0; j < length; ++j) {
                final portal.publishers.Attribute attribute;
                if ((attribute = columns[j]).isWritable()) {
                    this.columnsPublisher.setValue(i, currentBundle.lookup(attribute), row.get(attribute));
                }
            }
        }
        return null;
    }

    public final Integer getRowLimit() {
        return null;
    }

    public static TablePublisher create(final Scope scope, final portal.publishers.ColumnTable table) {
        return new TablePublisher(CircuitViewModel.forContext(scope).getSecondary(), table);
    }
}
