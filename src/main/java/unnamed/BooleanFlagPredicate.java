package unnamed;

import portal.publishers.ColumnTable;
import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;

/**
 * Marks the rows of the main panel's selection table that can no longer be chosen: a row that is
 * not selected and not enabled (the count or width limit is reached) carries a limit note.
 */
final class BooleanFlagPredicate implements RowValueLookup {

    BooleanFlagPredicate(MainPanel panel) {
    }

    public final SortedChangeSet lookupCell(ColumnTable table, int row) {
        final Object selected = table.getValue(row, MainPanel.topFlagA);
        final Object enabled = table.getValue(row, MainPanel.topFlagB);
        if (Boolean.FALSE.equals(selected) && Boolean.FALSE.equals(enabled)) {
            return new SortedChangeSet(new LocatedName(Category.FIFTH, AttributeKeys.LIMITED_NOTE.format(false, new String[0])));
        }
        return new SortedChangeSet();
    }
}
