/*
 * Builds a HighLowValue row component from one row of a column table, reading three decimal cells
 * and two boolean cells at fixed positions in the definition array.
 */
package wmt.common.components;

import portal.publishers.ColumnTable;
import unnamed.Decimal;
import syviza.definition.ObjectDef;

final class BoundedRowFactory implements ComponentFactory {

    public final RowComponent createComponent(
            ColumnTable values, int rowIndex, ObjectDef[] entryDefs) {
        // Both boolean flags are inverted before being passed on, and a null or differently typed
        // cell makes the cast or unboxing throw.
        return new HighLowValue(
                ((Decimal) values.getValue(rowIndex, entryDefs[14])).doubleValue(),
                ((Decimal)values.getValue(rowIndex, entryDefs[15])).doubleValue(),
                ((Decimal)values.getValue(rowIndex, entryDefs[16])).doubleValue(),
                !((Boolean)values.getValue(rowIndex, entryDefs[1])).booleanValue(),
                !((Boolean)values.getValue(rowIndex, entryDefs[2])).booleanValue());
    }
}
