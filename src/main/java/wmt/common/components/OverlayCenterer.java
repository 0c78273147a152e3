package wmt.common.components;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import unnamed.ConnectorArrow;

/**
 * Keeps the diagram's info icon centred on a selected arrow: the icon is put on the arrow's
 * panel and follows the arrow when it moves, is resized, shown or hidden.
 */
final class OverlayCenterer extends ComponentAdapter {
    private final ConnectorArrow arrow;
    private final HideableLabel label;

    OverlayCenterer(ConnectionDiagramPanel owner, ConnectorArrow arrow) {
        this.arrow = arrow;
        this.label = new HideableLabel(this, owner.icon);
        label.setToolTipText(arrow.getToolTipText());
    }

    public void componentMoved(ComponentEvent e) {
        place();
    }

    public void componentResized(ComponentEvent e) {
        place();
    }

    public void componentShown(ComponentEvent e) {
        place();
    }

    public void componentHidden(ComponentEvent e) {
        label.setEnabled(false);
    }

    private void place() {
        Container parent = arrow.getParent();
        if (parent == null) {
            return;
        }
        if (label.getParent() != parent) {
            parent.add(label, 0);
        }
        Dimension size = label.getPreferredSize();
        label.setBounds(arrow.getX() + (arrow.getWidth() - size.width) / 2,
                arrow.getY() + (arrow.getHeight() - size.height) / 2, size.width, size.height);
        label.setEnabled(arrow.isVisible());
    }
}
