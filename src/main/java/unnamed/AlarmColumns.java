package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.Dependency;
import portal.publishers.MappedPublisher;
import portal.publishers.NamedAttribute;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.TableSchema;
import wmt.common.framework.AlarmDescriptor;

/**
 * The alarm rows of the settings table with their definition and name columns (mapped by the
 * panel) and the action column: the action of the alarm's configuration error (its category, see
 * ConfigErrorCode), or "" when it has none.
 */
final class AlarmColumns implements TableSchema {
    static final Attribute definitionColumn = new NamedAttribute("Definition", false);
    static final Attribute nameColumn = new NamedAttribute("Name", false);

    private final ColumnTable source;
    private final Publisher rows;

    private AlarmColumns(ColumnTable source, Publisher rows) {
        this.source = source;
        this.rows = rows;
    }

    /** The rows of the mapping publisher as a table, with the source table's columns. */
    static ColumnTable createPublisher(ColumnTable source, Publisher rows) {
        return new MappedPublisher(new AlarmColumns(source, rows));
    }

    public final Attribute[] getColumns2() {
        List columns = new ArrayList(Arrays.asList(source.getColumns()));
        columns.addAll(Arrays.asList(new Attribute[] {definitionColumn, nameColumn, AllActiveAlarmsModel.actionKey}));
        return (Attribute[]) columns.toArray(new Attribute[columns.size()]);
    }

    public final List getRows() {
        List result = new ArrayList();
        Object value = rows.isBound() ? rows.getValue() : null;
        if (value instanceof List) {
            for (Iterator i = ((List) value).iterator(); i.hasNext();) {
                Row row = (Row) i.next();
                AlarmDescriptor definition = (AlarmDescriptor) row.get(definitionColumn);
                ConfigErrorCode code = ConfigErrorCode.find(definition);
                result.add(row.set(AllActiveAlarmsModel.actionKey, code == null ? "" : code.getCategory()));
            }
        }
        return result;
    }

    public final List transformRows(List list) {
        throw new UnsupportedOperationException();
    }

    public final Dependency[] getRowDefinitions() {
        return new Dependency[] {rows};
    }

    public final Integer getRowLimit() {
        return null;
    }
}
