/*
 * Rebuilds the owning FilterableTable on each action event, but only while the table has a data
 * source; with a null source the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableRebuildListener implements ActionListener {

    private FilterableTable owner;

    TableRebuildListener(FilterableTable parent) {
        owner = parent;
    }

    public final void actionPerformed(ActionEvent e) {
        if (owner.dataSource != null) {
            owner.rebuild();
        }
    }

}
