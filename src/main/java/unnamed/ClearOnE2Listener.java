package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticking the type box clears the read-only box.
 */
final class ClearOnE2Listener implements ActionListener {
    private final OptionsPanel panel;

    ClearOnE2Listener(OptionsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.option3Box.isSelected()) {
            panel.option1Box.setSelected(false);
        }
    }
}
