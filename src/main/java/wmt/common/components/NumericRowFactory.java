/*
 * Builds a PeriodRslData row component from one table row, reading three decimal cells and one
 * boolean cell at fixed definition positions.
 */
package wmt.common.components;

import portal.publishers.ColumnTable;
import unnamed.Decimal;
import syviza.definition.ObjectDef;

final class NumericRowFactory implements ComponentFactory {
    
    public final RowComponent createComponent(ColumnTable s, int bit, ObjectDef[] entryDefs) {
        double d1;
        d1 = ((Decimal) s.getValue(bit, entryDefs[11])).doubleValue();
        double d2 = ((Decimal)s.getValue(bit, entryDefs[12])).doubleValue();
        double maxMargin = ((Decimal)s.getValue(bit, entryDefs[13])).doubleValue();
        
        // The flag is inverted before use.
        boolean fieldEnabled = !(Boolean)s.getValue(bit, entryDefs[1]);
        ((Boolean) s.getValue(bit, entryDefs[2])).booleanValue();
        
        // The lower margin and offset are fixed at -100 and -20 rather than read from the row.
        double minMargin = -100;
        double maxOffset = -20;
        
        return new PeriodRslData(d1, d2, maxMargin, minMargin, maxOffset, fieldEnabled);
    }
}
