/*
 * Translates Swing mouse, motion and wheel events into calls on one MouseTarget, so a single
 * adapter can be registered for all three listener types. Presses, clicks, moves and wheel turns
 * all refresh the target, the last two with the pointer position. Drags are forwarded separately,
 * while enter and release events are ignored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class MouseTargetAdapter implements MouseListener, MouseMotionListener, MouseWheelListener {

   private MouseTarget target;

   public MouseTargetAdapter(final MouseTarget target) {
      this.target = target;
   }

   public final void mousePressed(final MouseEvent event) {
      target.update();
   }

   public final void mouseClicked(final MouseEvent event) {
      target.update();
   }

   public final void mouseEntered(final MouseEvent event) {}

   /**
    * Clearing comes before the update so the refresh after the pointer leaves works from an
    * emptied state.
    */
   public final void mouseExited(final MouseEvent event) {
      target.clear();
      target.update();
   }

   public final void mouseReleased(final MouseEvent event) {}

   public final void mouseDragged(final MouseEvent event) {
      target.dragged();
   }

   public final void mouseMoved(final MouseEvent event) {
      target.update(event.getPoint());
   }

   public final void mouseWheelMoved(final MouseWheelEvent event) {
      target.update(event.getPoint());
   }

}
