package portal.config.ethernet.qos;

import java.util.SortedSet;

import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.Slot;

/** Computes whether a row has its port field set to a slot that is
 * not in the given set but conflicts with it. */
final class UnselectedPortFilter implements Applicability {
    private PortConfigPanel helper;
    private CeLspTable table;

    UnselectedPortFilter(PortConfigPanel helper, CeLspTable table)
    {
        this.helper = helper;
        this.table = table;
    }

    /**
     * The pair holds the row in _x and the selected slot set in _y; a row already in the set never
     * applies.
     */
    public boolean applies(Object item)
    {
        Pair pair =(Pair) item;
        Row row =(Row) pair._x;
        Slot value =(Slot) row.get(table.port());
        boolean isApplicable = !((SortedSet) pair._y).contains(value)
                              && helper.hasConflict(value, ((SortedSet) pair._y));
        return isApplicable;
    }
}
