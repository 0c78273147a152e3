/*
 * Widget that can also be bound to a ColumnTable.
 */
package portal.ui.widgets;

import portal.publishers.ColumnTable;

public interface BoundWidget extends Widget {
    void bindValue(ColumnTable list);
}
