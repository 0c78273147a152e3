package unnamed;

import javax.swing.JComponent;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * Repaints a panel whenever a publisher it is drawn from changes.
 */
final class PanelRepainter implements Notifiable {

    private final JComponent panel;

    private PanelRepainter(JComponent panel) {
        this.panel = panel;
    }

    public final void update() {
        panel.repaint();
    }

    /** Binds the panel to the source, so each change of the source repaints the panel. */
    static void install(JComponent panel, Publisher source) {
        new ComponentBinder().bind(source, panel, new PanelRepainter(panel));
    }
}
