package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the rows when either period radio button is chosen.
 */
final class PeriodChoiceListener implements ActionListener {

    private final PeriodSelectorPanel owner;

    PeriodChoiceListener(PeriodSelectorPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.refreshRows();
    }
}
