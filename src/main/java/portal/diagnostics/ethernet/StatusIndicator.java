package portal.diagnostics.ethernet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Activity light of a port: a small orange dot. It is shown while the port is active.
 */
final class StatusIndicator extends JComponent {
    private static final int SIZE = 8;

    StatusIndicator() {
        Dimension size = new Dimension(SIZE + 2, SIZE + 2);
        setPreferredSize(size);
        setMinimumSize(size);
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int x = (getWidth() - SIZE) / 2;
            int y = (getHeight() - SIZE) / 2;
            g2.setColor(Color.orange);
            g2.fillOval(x, y, SIZE, SIZE);
            g2.setColor(Color.gray);
            g2.drawOval(x, y, SIZE, SIZE);
        } finally {
            g2.dispose();
        }
    }
}
