package unnamed;

import java.awt.event.MouseEvent;

/**
 * Interface to mouse input events for components that use a mediator for mouse callbacks.
 */
public interface SelectionGroupMouseHandler {
  /**
   * Handles the mouse event on behalf of the indicated component.
   * 
   * @param owner component that received the mouse event
   * @param event mouse input event received by the target component
   */
  void handleMouse(Object owner, MouseEvent event);
}
