/*
 * Turns mouse clicks on a table header into sort changes on a FilterableTable.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public final class HeaderSortClickListener extends MouseAdapter {

    private FilterableTable sorter;

    public HeaderSortClickListener(FilterableTable sorter) {
        this.sorter = sorter;
    }

    public void mouseClicked(MouseEvent event) {
        JTableHeader header = (JTableHeader) event.getSource();
        TableColumnModel model = header.getColumnModel();
        // getColumnIndexAtX gives -1 for a click past the last column. Otherwise the view index is
        // turned into the model index, so reordered columns still map to the right data column.
        int idx = model.getColumnIndexAtX(event.getX());
        int col = idx == -1 ? -1 : model.getColumn(idx).getModelIndex();
        if (col != -1) {
            // Clicking the column equal to getSelectedRow flips the ascending flag, and any other
            // column starts sorting by that column.
            if (col == this.sorter.getSelectedRow()) {
                this.sorter.setAscending2(!this.sorter.isAscending2());
            } else {
                this.sorter.sortByColumn(col);
            }
            // After the change, the header is repainted and the view scrolls back to the
            // selection.
            header.resizeAndRepaint();
            this.sorter.scrollToSelection();
        }
    }
}
