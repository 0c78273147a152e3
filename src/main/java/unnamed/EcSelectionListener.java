package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Writes the BER mode chosen in the EC selector to the panel's error-mode publisher; choosing the
 * mode already set changes nothing.
 */
final class EcSelectionListener implements ActionListener
{
    private final ErrorRateConfigPanel panel;

    EcSelectionListener(ErrorRateConfigPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        final Object selected = panel.ecSelector.getComboBox().getSelectedItem();
        // Nothing is bound before bindModel, and an empty combo has no choice to write.
        if (selected == null || panel.currentPublisher == null)
        {
            return;
        }
        // The selector shows BER_OTHER as NORMAL, so showing it is no choice of NORMAL.
        final Object current = panel.currentPublisher.getValue();
        if (selected != (current == BerMode.BER_OTHER ? BerMode.NORMAL : current))
        {
            panel.currentPublisher.setValue(selected);
        }
    }
}
