package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.Publisher;
import portal.publishers.Row;

/**
 * The values a cell of a column may take: the entries, less those the visibility mask hides. The
 * mask is a collection of the visible entries, a filter ({@link Applicability}) of them, or a
 * flag for all of them; while it has no value, all entries are offered. A filter is asked with a
 * pair of the cell's row and the value, as the first commit's filters read it (a row-less pair,
 * which they take as any row, while the column has no table).
 */
final class FilteredItems implements CellOptionSource {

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
        Object mask = visibilityMask.isBound() ? visibilityMask.getValue() : null;
        // The first commit gives the entries and their filter either way round (EthernetQosPanel:
        // the choices, then the filter; TpidMappingPanel: the filter, then the choices).
        if (all instanceof Applicability && (mask instanceof Collection || mask instanceof Object[])) {
            Object filter = all;
            all = mask;
            mask = filter;
        }
        Collection values = all instanceof Collection ? (Collection) all
            : all instanceof Object[] ? Arrays.asList((Object[]) all) : new ArrayList();
        if (Boolean.FALSE.equals(mask)) {
            return new Object[0];
        }
        List visible = new ArrayList();
        ColumnTable table = model == null ? null : model.table;
        Row cell = table != null && row >= 0 && row < table.getRowCount() ? new Row(table, row) : null;
        for (Iterator i = values.iterator(); i.hasNext();) {
            Object value = i.next();
            if (mask instanceof Collection ? ((Collection) mask).contains(value)
                : !(mask instanceof Applicability) || ((Applicability) mask).applies(new Pair(cell, value))) {
                visible.add(value);
            }
        }
        return visible.toArray();
    }
}
