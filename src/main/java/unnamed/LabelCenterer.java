package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

/**
 * Keeps the label centred over the arrow; it must be registered on a component whose moves and
 * resizes affect the arrow.
 */
final class LabelCenterer extends ComponentAdapter {
    
    private ConnectorArrow arrow;
    private JLabel         label;
    
    
    LabelCenterer(LiveDataPanel panel,ConnectorArrow arrow,JLabel l) {
        this.arrow=arrow;
        label=l;
        centerLabel();
    }
    
    private void centerLabel() {
        Rectangle rect1=arrow.getBounds();
        Dimension d=label.getSize();
        // Integer halving rounds toward zero, so an odd size difference leaves the label one pixel
        // off centre.
        label.setLocation(rect1.x+(rect1.width-d.width)/2,rect1.y+(rect1.height-d.height)/2);
    }
    
    public final void componentMoved(ComponentEvent componentevent) {
        centerLabel();
    }
    
    public final void componentResized(ComponentEvent componentevent) {
        centerLabel();
    }
}
