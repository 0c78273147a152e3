package unnamed;

import portal.publishers.Row;
import portal.publishers.RowPredicate;
import wmt.common.framework.ButtonStyle;

/**
 * The alarm history filter: keeps every alarm row, or only the rows of alarms still active.
 */
final class ShowAllFilter implements RowPredicate {

    /** Whether all rows are kept; else only active alarms. */
    final boolean _showAll;

    ShowAllFilter(boolean showAll) {
        this._showAll = showAll;
    }

    public final boolean accepts(Row row) {
        return _showAll || row.get(SnmpInterfaceTable.colOperStatus) == ButtonStyle.ACTIVE;
    }
}
