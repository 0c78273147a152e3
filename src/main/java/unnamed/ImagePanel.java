package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints one image, loaded from a class path resource, at its top left corner; it is
 * as large as the image (empty if the resource is missing).
 */
public final class ImagePanel extends JPanel {

    private final ImageIcon image;

    /**
     * @param resource  The image's class path resource name.
     */
    public ImagePanel(String resource) {
        URL url = resource == null ? null : ImagePanel.class.getResource(resource.startsWith("/") ? resource : "/" + resource);
        image = url == null ? null : new ImageIcon(url);
        if (image != null) {
            setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            image.paintIcon(this, g, 0, 0);
        }
    }
}
