package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Detect layout changes in the panel and force a refresh.
 *
 */
final class PanelResizeListener implements ComponentListener {

    private CircuitListPanel circuitPanel;

    PanelResizeListener(CircuitListPanel circuitPanel) {
        this.circuitPanel = circuitPanel;
    }

    /**
     * Informs the layout manager when the container has changed shape.
     *
     * @param e original container shape change event from AWT
     */
    public final void componentResized(ComponentEvent e) {
        // Marks the layout stale before the deferred refresh, so the refresh lays out against the
        // new shape. All four events take the same path.
        circuitPanel.panel.getPanel().invalidate();
        circuitPanel.refreshLater();
    }

    /**
     * Informs the layout manager when the container has changed position.
     *
     * @param e original container move event from AWT
     */
    public final void componentMoved(ComponentEvent e) {
        circuitPanel.panel.getPanel().invalidate();
        circuitPanel.refreshLater();
    }

    /**
     * Informs the layout manager when the container has been made visible.
     *
     * @param e original container show event from AWT
     */
    public final void componentShown(ComponentEvent e) {
        circuitPanel.panel.getPanel().invalidate();
        circuitPanel.refreshLater();
    }

    /**
     * Informs the layout manager when the container has been made hidden.
     *
     * @param e original container hide event from AWT
     */
    public final void componentHidden(ComponentEvent e) {
        circuitPanel.panel.getPanel().invalidate();
        circuitPanel.refreshLater();
    }

}
