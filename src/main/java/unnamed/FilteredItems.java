package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import portal.publishers.Publisher;

/**
 * The values a cell of a column may take: the entries, less those the visibility mask hides. The
 * mask is a collection of the visible entries, a filter ({@link Applicability}) of them, or a
 * flag for all of them; while it has no value, all entries are offered.
 */
final class FilteredItems implements RowSource5 {

    private final Publisher visibilityMask;
    private final Publisher entries;
    /** The column the values are offered in. */
    DualCellWidget model;

    FilteredItems(Publisher visibilityMask, Publisher entries) {
        this.visibilityMask = visibilityMask;
        this.entries = entries;
    }

    public final Object[] fetchRows(int column, int row) {
        Object all = entries.isBound() ? entries.getValue() : null;
        Collection values = all instanceof Collection ? (Collection) all
            : all instanceof Object[] ? Arrays.asList((Object[]) all) : new ArrayList();
        Object mask = visibilityMask.isBound() ? visibilityMask.getValue() : null;
        if (Boolean.FALSE.equals(mask)) {
            return new Object[0];
        }
        List visible = new ArrayList();
        for (Iterator i = values.iterator(); i.hasNext();) {
            Object value = i.next();
            if (mask instanceof Collection ? ((Collection) mask).contains(value)
                : !(mask instanceof Applicability) || ((Applicability) mask).applies(value)) {
                visible.add(value);
            }
        }
        return visible.toArray();
    }
}
