package unnamed;

import javax.swing.SwingUtilities;

import portal.publishers.Publisher;

/**
 * On a change of the circuit settings panel's publishers, updates which of its two views shows, on
 * the event thread.
 */
final class CircuitSettingsViewSwitcher implements Notifiable
{
    /** The parts of the panel the update reads. */
    static final class Target
    {
        final Publisher stateSource;
        final Publisher toggle;
        final portal.config.circuits.CircuitConfigView hiddenView;
        final CircuitSettingsWidget shownView;
        private final CircuitSettingsPanel panel;

        Target(CircuitSettingsPanel panel)
        {
            this.panel = panel;
            stateSource = panel.operationPublisher;
            toggle = panel.timerPublisher;
            hiddenView = panel.circuitConfig;
            shownView = panel.settingsPanel;
        }

        /** Without a state both views are hidden. */
        void refresh()
        {
            panel.hidePanels();
        }
    }

    final Target target;

    CircuitSettingsViewSwitcher(CircuitSettingsPanel panel)
    {
        target = new Target(panel);
    }

    public final void execute()
    {
        SwingUtilities.invokeLater(new CircuitViewSwitcher(this));
    }
}
