/*
 * Builds a map from the cells of a table that CircuitResolver iterates. Each cell's value for one
 * attribute becomes a key and its value for another attribute becomes the value. The map is
 * rebuilt from scratch on each evaluation.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.config.circuits.CircuitResolver;
import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.WidgetUpdateListener;

final class CircuitMapFunction implements ExpressionFunction {
    private ColumnTable table;
    private Attribute keyAttribute;
    private Attribute valueAttribute;

    CircuitMapFunction(ColumnTable table, Attribute keyAttribute, Attribute valueAttribute) {
        this.table = table;
        this.keyAttribute = keyAttribute;
        this.valueAttribute = valueAttribute;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        Map map = new HashMap();
        // The table is wrapped with WidgetUpdateListener before iteration, and the publishers
        // argument is not read.
        Iterator iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.table));
        while (iterator.hasNext()) {
            Cell cell = (Cell)iterator.next();
            // Cells with equal key values overwrite each other, so the last cell iterated wins.
            map.put(cell.getAttributeValue(this.keyAttribute), cell.getAttributeValue(this.valueAttribute));
        }
        return map;
    }
}
