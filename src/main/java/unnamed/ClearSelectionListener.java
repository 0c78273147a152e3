/*
 * Button listener that removes the selected values of the owner's selected list from the owner,
 * refreshes the owner's tributaries and then clears any selection still left; each event is also
 * printed to standard output.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener
        implements ActionListener {

    private TributaryPanel owner;

    /**
     * The byte argument is ignored; the package constructor passes 0.
     */
    private ClearSelectionListener(TributaryPanel panel, byte byte0) {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        System.out.println(event);
        if (!(owner.selectedList.isSelectionEmpty())) {
            Object[] delta = owner.selectedList.getSelectedValues();

            TributaryPanel.removeTribs(owner, delta);
            TributaryPanel.refreshTribs(owner);

            if (!(owner.selectedList.isSelectionEmpty()))
                owner.selectedList.getSelectionModel().clearSelection();
        }
    }

    ClearSelectionListener(TributaryPanel panel) {
        this(panel, (byte) 0);
    }
}
