package unnamed;

import javax.swing.JTree;

/**
 * Navigator over a tree of pages: Ctrl+PgDn and Ctrl+PgUp select the next or previous row,
 * Ctrl+End the last one.
 */
final class NavigationPanel {
    final JTree tree;

    NavigationPanel(JTree tree) {
        this.tree = tree;
        tree.addKeyListener(new PageKeyAdapter(this));
    }

    /** Selects the row after (forward) or before the selected one, when there is one. */
    static void navigate(NavigationPanel panel, boolean forward) {
        final int row = panel.tree.getLeadSelectionRow();
        select(panel, forward ? row + 1 : row - 1);
    }

    static void goToEnd(NavigationPanel panel) {
        select(panel, panel.tree.getRowCount() - 1);
    }

    private static void select(NavigationPanel panel, int row) {
        if (row >= 0 && row < panel.tree.getRowCount()) {
            panel.tree.setSelectionRow(row);
            panel.tree.scrollRowToVisible(row);
        }
    }
}
