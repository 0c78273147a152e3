/*
 * Turns mouse input into pan and zoom requests for a view. A left press near the top edge while
 * zoomed in starts a drag. Each drag reports whole steps scaled by the zoom, and the start point
 * moves by the amount already reported. Wheel turns report a zoom factor anchored at the pointer's
 * x.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;

import wmt.common.gui.utilities.LinearScale;

final class ViewDragHandler implements MouseListener,MouseMotionListener,MouseWheelListener {
    
    private LinearScale  zoomModel;
    private JComponent                    component;
    private ViewPanZoomNotifier scroller;
    /**
     * Non-null only between a press that started a drag and the next release.
     */
    private Point                         dragStart=null;
    
    
    public ViewDragHandler(LinearScale zoom,JComponent jComponent,ViewPanZoomNotifier notifier) {
        zoomModel=zoom;
        component=jComponent;
        scroller=notifier;
    }
    
    public final void mousePressed(MouseEvent event) {
        // Focus is requested even when another listener has already consumed the press.
        component.requestFocusInWindow();
        if (event.isConsumed())
            return;
        // dragging starts only inside the top 12 pixels while zoomed in
        if (component.isEnabled() && event.getButton()==MouseEvent.BUTTON1 && zoomModel.getScale()>1) {
            Point pressPoint;
            if ((pressPoint=event.getPoint()).y<=12) {
                dragStart=event.getPoint();
                // Consuming the press lets later listeners that check isConsumed skip it.
                event.consume();
            }
        }
    }
    
    public final void mouseClicked(MouseEvent mouseevent) {}
    
    public final void mouseEntered(MouseEvent mouseevent) {
    }
    
    public final void mouseExited(MouseEvent mouseevent) {
    }
    
    public final void mouseReleased(MouseEvent mouseevent) {
        dragStart=null;
    }
    
    public final void mouseDragged(MouseEvent event) {
        if (dragStart!=null) {
            float scale=zoomModel.getScale();
            int steps;
            // Converts pixel distance to steps at the current scale. At scale 2, dragging from x
            // 100 to 93 gives round(7/2) = 4 steps.
            scroller.fireIntChange(steps=Math.round((float)(dragStart.x-event.getX())/scale));
            Point point=dragStart;
            // Moves the start by the pixels those steps cover, so in the example it becomes 100-8
            // = 92 and the leftover pixel carries into the next drag event.
            point.x=(int)(point.x-steps*scale);
        }
    }
    
    public final void mouseMoved(MouseEvent mouseevent) {}
    
    public final void mouseWheelMoved(MouseWheelEvent event) {
        // Sends 1 minus about 0.9 raised to the rotation: one notch away gives about 0.1, and one
        // notch toward gives about -0.11.
        scroller.fireFloatChange(event.getX(),1.0F-(float)Math.pow(0.89999997615814209D,event.getWheelRotation()));
    }
}
