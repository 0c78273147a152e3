package portal.config.ethernet.qos;

import java.util.Map;
import java.util.TreeMap;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * One column of a port table as a publisher: a map, in port order, from each row's port slot
 * ({@link EthernetPortConfigs#PORT_KEY}) to the row's value in the column.
 */
final class SeriesColumns implements ExpressionFunction {
    private final ColumnTable table;
    private final Attribute column;

    private SeriesColumns(ColumnTable table, Attribute column) {
        this.table = table;
        this.column = column;
    }

    static Publisher column(ColumnTable table, Attribute column) {
        return new OperationExpression(new SeriesColumns(table, column), table);
    }

    public final Object evaluate(Publisher[] operands) {
        Map values = new TreeMap();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.put(table.getValue(row, EthernetPortConfigs.PORT_KEY), table.getValue(row, column));
        }
        return values;
    }
}
