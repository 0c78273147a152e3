package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticking the mode box clears the read-only box.
 */
final class ModeBoxListener implements ActionListener {
    private final OptionsPanel panel;

    ModeBoxListener(OptionsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.option2Box.isSelected()) {
            panel.option1Box.setSelected(false);
        }
    }
}
