package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * Publishes the rows of a table reduced by a key column: the rows of each key are made into one
 * entry, in the order the keys first appear.
 */
final class TableReducer
{
    /** Makes one entry of the rows ({@link Row}s) that share a key. */
    interface EntryFactory
    {
        Object create(List rows);
    }

    private TableReducer()
    {
    }

    static Publisher reduce(final ColumnTable table, final EntryFactory factory, final Attribute key)
    {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Map groups = new LinkedHashMap();
                for (int i = 0; i < table.getRowCount(); i++) {
                    Row row = new Row(table, i);
                    List rows = (List) groups.get(row.get(key));
                    if (rows == null) {
                        rows = new ArrayList();
                        groups.put(row.get(key), rows);
                    }
                    rows.add(row);
                }
                List entries = new ArrayList();
                for (Iterator i = groups.values().iterator(); i.hasNext();) {
                    entries.add(factory.create((List) i.next()));
                }
                return entries;
            }
        }, table);
    }
}
