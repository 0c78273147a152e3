/*
 * On each notification, shows or hides the panel to match the Boolean held by the visibility
 * publisher. While that publisher has no value, the panel keeps its current visibility.
 */
package portal.config.circuits;

import javax.swing.JPanel;

import unnamed.Notifiable;

final class PanelVisibilityUpdater implements Notifiable {
    private portal.publishers.Publisher visibleSource;
    private JPanel panel;

    PanelVisibilityUpdater(CircuitsPanel owner, portal.publishers.Publisher visibleSource, JPanel panel) {
        this.visibleSource = visibleSource;
        this.panel = panel;
    }

    public final void run() {
        if (visibleSource.hasValue()) {
            panel.setVisible(((Boolean) visibleSource.getValue()).booleanValue());
        }
    }
}
