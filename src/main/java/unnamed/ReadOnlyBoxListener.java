package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Read-only excludes the other options: ticking it clears the mode, type and crypto boxes.
 */
final class ReadOnlyBoxListener implements ActionListener {
    private final OptionsPanel panel;

    ReadOnlyBoxListener(OptionsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        if (panel.option1Box.isSelected()) {
            panel.option2Box.setSelected(false);
            panel.option3Box.setSelected(false);
            panel.option4Box.setSelected(false);
        }
    }
}
