package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

/**
 * A cell of the ring diagram: icon labels laid over each other (each shown only while its hook
 * says so), at least as wide as asked.
 */
final class GridRowPanel extends JPanel {

    private final List labels = new ArrayList();
    private final int minimumWidth;

    GridRowPanel() {
        this(0);
    }

    /**
     * @param minimumWidth  The least width of the cell, in pixels.
     */
    GridRowPanel(int minimumWidth) {
        this.minimumWidth = minimumWidth;
        setLayout(new OverlayLayout(this));
        setOpaque(false);
    }

    /** Lays an icon label over those added before. */
    void addRow(IconLabel label) {
        labels.add(label);
        add(label.getComponent());
    }

    /** Shows or hides each label as its hook says now. */
    void updateAll() {
        for (Iterator i = labels.iterator(); i.hasNext();) {
            ((IconLabel) i.next()).updateVisibility();
        }
        revalidate();
        repaint();
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width = Math.max(size.width, minimumWidth);
        return size;
    }
}
