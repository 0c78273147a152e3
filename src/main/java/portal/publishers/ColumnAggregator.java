package portal.publishers;

import java.util.Iterator;
import java.util.List;

import unnamed.Decimal;

/**
 * Sums the numbers of a column; cells without a value count as zero.
 */
public class ColumnAggregator {

    /** @return The sum of the values. */
    public Object aggregate(List values) {
        Decimal sum = Decimal.ZERO;
        for (Iterator i = values.iterator(); i.hasNext();) {
            Object value = i.next();
            if (value != null) {
                sum = sum.add(value instanceof Decimal ? (Decimal) value : new Decimal(((Number) value).doubleValue()));
            }
        }
        return sum;
    }
}
