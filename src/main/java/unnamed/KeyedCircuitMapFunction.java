/*
 * Builds a map from the cells of a table that CircuitResolver iterates. Each key is the result of
 * a Transform applied to a Row made from the cell, and each value is the cell's field value for
 * one ObjectDef. A new map is built on every evaluation.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.config.circuits.CircuitResolver;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.WidgetUpdateListener;
import syviza.definition.ObjectDef;

final class KeyedCircuitMapFunction implements ExpressionFunction {
    private ColumnTable circuitSource;
    private Transform keyMapper;
    private ObjectDef valueSource;

    KeyedCircuitMapFunction(ColumnTable table, Transform transform, ObjectDef query) {
        this.circuitSource = table;
        this.keyMapper = transform;
        this.valueSource = query;
    }

    @Override
    public final Object evaluate(Publisher[] publishers) {
        Map map = new HashMap();
        // Iteration goes over the table wrapped with WidgetUpdateListener; the publishers argument
        // is not read.
        Iterator iterator = CircuitResolver.iteratorOf(WidgetUpdateListener.wrap(this.circuitSource));
        while (iterator.hasNext()) {
            Cell cell = (Cell)iterator.next();
            // Each cell is copied into a Row so the transform sees it in row form.
            map.put(this.keyMapper.transform(new Row(cell)), cell.getFieldValue(this.valueSource));
        }
        // Cells whose rows transform to equal keys overwrite each other, so the last cell iterated
        // wins.
        return map;
    }
}
