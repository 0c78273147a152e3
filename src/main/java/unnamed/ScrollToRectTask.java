/*
 * Runnable that scrolls a table so a given rectangle is visible. Equality and hash code depend
 * only on the rectangle and the table, so two tasks for the same table and rectangle compare
 * equal. The owner argument is not kept.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.JTable;

final class ScrollToRectTask implements Runnable {
    private final Rectangle rect;
    private final JTable table;
    
    public ScrollToRectTask(SortedTablePanel owner, JTable table, Rectangle rect) {
        this.table = table;
        // The Rectangle is stored by reference, so later changes to that object alter both the
        // area scrolled to and the equality result.
        this.rect = rect;
    }

    public final void run() {
        table.scrollRectToVisible(rect);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ScrollToRectTask that = (ScrollToRectTask) o;

        if (!rect.equals(that.rect)) {
            return false;
        }
        if (!table.equals(that.table)) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        int result = rect.hashCode();
        // Uses the same two fields as equals, so equal tasks have equal hashes: rect hash times 31
        // plus table hash.
        result = result * 31 + table.hashCode();
        return result;
    }
}
