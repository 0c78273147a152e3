/*
 * Callback contract for mouse drags and moves, each given with the event where the gesture began,
 * and for key presses.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public interface MouseKeyHandler {
  void onMouseDrag(MouseEvent current, MouseEvent initial);

  void onMouseMove(MouseEvent current, MouseEvent initial);

  void onKeyPress(KeyEvent current);
}
