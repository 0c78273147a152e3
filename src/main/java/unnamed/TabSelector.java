/*
 * Selects a fixed tab index on a tabbed pane when run; the owner argument is not kept.
 */
package unnamed;

import javax.swing.JTabbedPane;

final class TabSelector implements Runnable {
    private JTabbedPane tabs;
    private int index;

    TabSelector(TabbedDetailPanel owner, JTabbedPane pane, int index) {
        super();
        this.tabs = pane;
        this.index = index;
    }

    public final void run() {
        this.tabs.setSelectedIndex(this.index);
    }
}
