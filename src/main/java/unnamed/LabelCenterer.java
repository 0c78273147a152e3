/*
 * Centers a label on an arrow's bounds once when constructed, and again on each move or resize
 * event it receives.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

final class LabelCenterer extends ComponentAdapter {
    
    private ConnectorArrow arrow;
    private JLabel         label;
    
    
    LabelCenterer(LiveDataPanel panel,ConnectorArrow arrow,JLabel l) {
        this.arrow=arrow;
        label=l;
        centerLabel();
    }
    
    private void centerLabel() {
        Rectangle arrowBounds=arrow.getBounds();
        Dimension d=label.getSize();
        // For example, arrow x 10 and width 100 with label width 40 gives label x 10+(100-40)/2 =
        // 40. The label is sized beforehand, since its current size is used.
        label.setLocation(arrowBounds.x+(arrowBounds.width-d.width)/2,arrowBounds.y+(arrowBounds.height-d.height)/2);
    }
    
    public final void componentMoved(ComponentEvent event) {
        centerLabel();
    }
    
    public final void componentResized(ComponentEvent event) {
        centerLabel();
    }
}
