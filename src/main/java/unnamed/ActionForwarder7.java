package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the data source's model; does nothing when there is no source.
 */
final class ActionForwarder7 implements ActionListener {

    private FilterableTable owner;

    ActionForwarder7(FilterableTable parent) {
        owner = parent;
    }

    public final void actionPerformed(ActionEvent e) {
        if (owner.dataSource != null) {
            owner.rebuild();
        }
    }

}
