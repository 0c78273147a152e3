/*
 * Callback that builds the component drawing one table cell from its value, selection, focus,
 * position and a SortedChangeSet.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;

import wmt.common.framework.SortedChangeSet;

public interface CellRenderer {
    Component renderCell(JTable table, Object value, boolean selected, boolean focused, int row, int column, SortedChangeSet items);
}
