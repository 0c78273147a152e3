package unnamed;

import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel laid out by a {@link ConnectorLayout}, which can also paint the
 * connectors between the components of a panel.
 */
public final class LayoutPanel extends JPanel {
    /**
     * Kept so paintChild can reach the same layout instance that was installed with setLayout.
     */
    private ConnectorLayout layout;

    public LayoutPanel() {
        layout = new ConnectorLayout();
        setLayout(layout);
    }

    /**
     * Lets the layout paint its connectors onto the given panel.
     */
    public final void paintChild(JPanel panel, Graphics2D g) {
        // The layout paints onto the passed panel, not necessarily this one.
        layout.paintConnectors(panel, g);
    }
}
