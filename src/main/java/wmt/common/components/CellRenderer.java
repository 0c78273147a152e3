/*
 * Draws each IndexedItem of a list by refilling one reusable panel. The panel holds an id label
 * with a localized prefix and the item's index, the item's name in quotes, an expanding spacer and
 * a right-aligned row of 16x16 icons. The same instance is returned for every cell, so its
 * children are rebuilt on each call. The repaint and property-change overrides suppress event
 * traffic the stamp does not need.
 */
package wmt.common.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.metal.MetalLookAndFeel;

import unnamed.LocalizedString;
import unnamed.Messages;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.IconRowPanel;
import wmt.common.gui.utilities.PortalLookAndFeel;

final class CellRenderer extends JPanel implements ListCellRenderer {

    private JLabel idLabel;
    private JLabel descriptionLabel;
    private IconRowPanel iconPanel;
    private JLabel spacerLabel;

    /**
     * The labels are transparent so that the background set for each cell shows through; the
     * spacer's 20-pixel preferred width keeps a gap between the name and the icons.
     */
    public CellRenderer() {
        this.idLabel = new JLabel();
        this.descriptionLabel = new JLabel();
        this.iconPanel = new IconRowPanel();
        this.spacerLabel = new JLabel();
        this.setLayout(new GridBagLayout());
        this.setDoubleBuffered(false);
        this.idLabel.setOpaque(false);
        this.descriptionLabel.setOpaque(false);
        this.spacerLabel.setOpaque(false);
        this.spacerLabel.setPreferredSize(new Dimension(20, 1));
        Font font = PortalLookAndFeel.getDefaultFont();
        this.idLabel.setFont(font);
        this.descriptionLabel.setFont(font);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        
    	IndexedItem indexedItem = (IndexedItem)value;
    	CellRenderer cellRenderer = this;
        // Children from the previous cell are removed first, otherwise each call would append
        // another set; a null value leaves the panel empty but still colored.
        this.removeAll();
        if (indexedItem != null) {
            String string;
            JLabel label = cellRenderer.idLabel;
            StringBuffer sb = new StringBuffer();
            LocalizedString take = Messages.adH;
            // For index 7 the id text is the localized prefix followed by "7 ", with a trailing
            // space before the description.
            label.setText(sb.append(take.get(false, new String[0])).append(String.valueOf(indexedItem.getIndex())).append(" ").toString());
            // A null or empty name yields an empty label; otherwise the name is quoted, e.g. North
            // becomes "North".
            cellRenderer.descriptionLabel.setText((string = indexedItem.getName()) != null && string.length() > 0 ? new StringBuffer().append("\"").append(string).append("\"").toString() : "");
            JComponent iconRow = cellRenderer.iconPanel.buildPanel(indexedItem.getItems(), new Dimension(16, 16), 2, 0);
            cellRenderer.add(cellRenderer.idLabel, new GridBagBuilder(0, 0, (byte) 0).setAnchorWest().getConstraints());
            cellRenderer.add(cellRenderer.descriptionLabel, new GridBagBuilder(1, 0, (byte) 0).setAnchorWest().setInsets(0, 0, 0, 1).getConstraints());
            // Only the spacer grows horizontally, which pushes the icon row in column 3 to the
            // east edge.
            cellRenderer.add(cellRenderer.spacerLabel, new GridBagBuilder(2, 0, (byte) 0).setAnchorWest().fillVerticalExpandHorizontal().getConstraints());
            cellRenderer.add(iconRow, new GridBagBuilder(3, 0, (byte) 0).setAnchorEast().getConstraints());
        }
        if (isSelected) {
            this.setBackground(MetalLookAndFeel.getMenuSelectedBackground());
        } else {
            this.setBackground(MetalLookAndFeel.getMenuBackground());
        }
        return this;
    }

    /**
     * Both repaint overloads do nothing, so changing the stamp's labels queues no repaints; the
     * list paints the returned component itself.
     */
    public final void repaint(long tm, int x, int y, int width, int height) {
    }

    public final void repaint(Rectangle rectangle) {
    }

    /**
     * Only the property name given by Messages.Tf reaches the superclass; every other
     * object-valued change event is dropped.
     */
    protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        LocalizedString take = Messages.Tf;
        if (propertyName == take.get(false, new String[0])) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * The primitive-valued overloads drop every event.
     */
    public final void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
    }

    public final void firePropertyChange(String propertyName, char oldValue, char newValue) {
    }

    public final void firePropertyChange(String propertyName, short oldValue, short newValue) {
    }

    public final void firePropertyChange(String propertyName, int oldValue, int newValue) {
    }

    public final void firePropertyChange(String propertyName, long oldValue, long newValue) {
    }

    public final void firePropertyChange(String propertyName, float oldValue, float newValue) {
    }

    public final void firePropertyChange(String propertyName, double oldValue, double newValue) {
    }

    public final void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }
}
