package portal.publishers;

import java.util.Collection;

/**
 * The rows of a table whose value in a column passes a filter, filtered again when the table or
 * the extra operand changes. Without a filter, a row passes when the extra operand's value (a
 * collection, such as a list of ports) holds its value in the column.
 */
public final class DefinitionPublisher extends ForwardingPublisher implements ColumnTable {

    public DefinitionPublisher(ColumnTable source, Attribute column, Operand dependency) {
        this(source, column, dependency, null);
    }

    public DefinitionPublisher(ColumnTable source, final Attribute column, final Operand dependency, final ValueFilter filter) {
        super(new FilteredPublisher(source, dependency, new RowCondition() {
            public boolean applies(Cell cell) {
                Object value = cell.getValue(column);
                if (filter != null) {
                    return filter.accept(value);
                }
                Object members = dependency instanceof Publisher ? ((Publisher) dependency).getValue() : null;
                return members instanceof Collection && ((Collection) members).contains(value);
            }
        }));
    }

    private ColumnTable rows() {
        return (ColumnTable) source;
    }

    public Attribute[] getColumns() {
        return rows().getColumns();
    }

    public Object getValue(int row, Attribute column) {
        return rows().getValue(row, column);
    }

    public boolean setValue(int row, Attribute column, Object newValue) {
        return rows().setValue(row, column, newValue);
    }

    public int getRowCount() {
        return rows().getRowCount();
    }

    public boolean isActive() {
        return isBound();
    }
}
