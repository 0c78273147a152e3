/*
 * Draws into a panel with a Graphics2D at a point, given labeled panels and a list.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

public interface TableRenderer {
    void render(JPanel panel, Graphics2D g2d, Point p, LabeledPanel labeledpanel[], List list);

    void setPanels(LabeledPanel labeledpanel[]);
}
