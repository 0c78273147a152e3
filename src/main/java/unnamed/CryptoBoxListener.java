package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticking the crypto box clears the read-only box.
 */
final class CryptoBoxListener implements ActionListener {
    private final OptionsPanel panel;

    CryptoBoxListener(OptionsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.option4Box.isSelected()) {
            panel.option1Box.setSelected(false);
        }
    }
}
