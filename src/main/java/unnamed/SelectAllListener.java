package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects every row of the fill panel's table.
 */
final class SelectAllListener implements ActionListener {

    private final TableFillPanel owner;

    SelectAllListener(TableFillPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.view.getTable().selectAll();
    }
}
