package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lays out and repaints the tab the user selects in the settings tabs.
 */
final class TabSelectionListener implements ChangeListener
{
    private final NetworkingSettingsPanel panel;

    TabSelectionListener(NetworkingSettingsPanel panel)
    {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent event)
    {
        final Component selected = panel.tabs.getSelectedComponent();
        if (selected instanceof JComponent) {
            ((JComponent) selected).revalidate();
            selected.repaint();
        }
    }
}
