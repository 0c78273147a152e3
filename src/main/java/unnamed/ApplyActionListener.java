package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fills the selected cells when the fill button is pressed.
 */
final class ApplyActionListener implements ActionListener {

    private final AutoFillPanel owner;

    ApplyActionListener(AutoFillPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.fill();
    }
}
