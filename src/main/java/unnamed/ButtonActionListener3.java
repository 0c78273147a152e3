package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the rows when either period radio button is chosen.
 */
final class ButtonActionListener3 implements ActionListener {

    private final PeriodSelectorPanel owner;

    ButtonActionListener3(PeriodSelectorPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.refreshRows();
    }
}
