package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticking the mode box clears the read-only box.
 */
final class ClearOnDListener implements ActionListener {
    private final OptionsPanel panel;

    ClearOnDListener(OptionsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.option2Box.isSelected()) {
            panel.option1Box.setSelected(false);
        }
    }
}
