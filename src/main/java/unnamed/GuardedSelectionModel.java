package unnamed;

import javax.swing.DefaultListSelectionModel;

/**
 * A list selection model that ignores requests to select negative indexes (such as the -1 of
 * "no row"), instead of failing or selecting from the start.
 */
public final class GuardedSelectionModel extends DefaultListSelectionModel {

    public void setSelectionInterval(int anchor, int lead) {
        if (anchor >= 0 && lead >= 0) {
            super.setSelectionInterval(anchor, lead);
        }
    }

    public void addSelectionInterval(int anchor, int lead) {
        if (anchor >= 0 && lead >= 0) {
            super.addSelectionInterval(anchor, lead);
        }
    }
}
