/*
 * Label whose icon is a small 10 by 5 rounded outline, two half-circle arcs joined by a top and a
 * bottom line, drawn once in black into a transparent image.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class GripIconLabel extends JLabel {
    public GripIconLabel() {
        Dimension dimension = new Dimension(10, 5);
        // Pixels outside the outline stay transparent.
        BufferedImage image = new BufferedImage(dimension.width,
                                                        dimension.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) image.getGraphics();
        g.setColor(Color.black);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                    RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(0.5F));
        // Left cap: a 4 by 4 circle at x 0, from 90 degrees sweeping 180, which is its left half.
        g.drawArc(0, 0, dimension.height - 1, dimension.height - 1,
                           90, 180);
        // Right cap: the same circle at x 10 - 5 = 5, from 270 degrees sweeping 180, which is its
        // right half.
        g.drawArc(dimension.width - dimension.height, 0,
                           dimension.height - 1, dimension.height - 1, 270,
                           180);
        // With 5 / 2 = 2, the straight edges run from x 3 to x 10 - 2 - 2 = 6, at y 0 and y 4.
        g.drawLine(dimension.height / 2 + 1, 0,
                            dimension.width - dimension.height / 2 - 2, 0);
        g.drawLine(dimension.height / 2 + 1, dimension.height - 1,
                            dimension.width - dimension.height / 2 - 2,
                            dimension.height - 1);
        // Drawing ends before the image is wrapped in the icon.
        g.dispose();
        setIcon(new ImageIcon(image));
    }
}
