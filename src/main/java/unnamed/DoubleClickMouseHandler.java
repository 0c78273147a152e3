/*
 * Passes mouse events to a MouseActionHandler: popup triggers whatever the enabled flag, and
 * left-button presses with a click count of two or more only while enabled. Events already
 * consumed, or whose source is neither null nor a ClickTarget, are dropped.
 */
package unnamed;

import java.awt.event.MouseEvent;

public final class DoubleClickMouseHandler implements MouseEventHandler {
  private MouseActionHandler handler;
  private boolean enabled;

  public DoubleClickMouseHandler() {
    enabled = true;
  }

  public DoubleClickMouseHandler(MouseActionHandler handler) {
    enabled = true;
    this.handler = handler;
  }

  public final void handleMouseEvent(ValueChangeListener2 source, MouseEvent event, BidirectionalMap map) {
    if(handler != null) {
      if(event.isConsumed()) {
        return;
      }

      if(source == null || (source instanceof wmt.common.framework.ClickTarget)) {
        wmt.common.framework.ClickTarget target = (wmt.common.framework.ClickTarget)source;
        if(event.isPopupTrigger()) {
          handler.handleMouseWithTarget(event, target, map);
        } else if(enabled) {
          if(event.getID() == MouseEvent.MOUSE_PRESSED) {
            int button = event.getButton();
            if(button == MouseEvent.BUTTON1) {
              int clickCount = event.getClickCount();
              // Counts above two also pass, so the third press of a triple click calls handleMouse
              // again.
              if(clickCount >= 2) {
                handler.handleMouse(event, target);
              }
            }
          }
        }
      }
    } else {
      // Reached when no handler was given; it fails only when assertions are enabled.
      assert false;
    }
  }

  public final void setEnabled(boolean enable) {
    enabled = enable;
  }
}
