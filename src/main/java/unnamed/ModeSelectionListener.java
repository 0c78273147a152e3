package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each choice of a protection mode radio button to the panel.
 */
final class ModeSelectionListener implements ActionListener
{
    private final ProtectionStatusPanel panel;

    ModeSelectionListener(ProtectionStatusPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        ProtectionStatusPanel.handleModeSelection(panel, event);
    }
}
