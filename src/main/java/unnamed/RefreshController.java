/*
 * A timer task whose first run only records the start time; each later run posts a ClockTicker to
 * the AWT event queue. deactivate clears active whatever its argument.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.TimerTask;

final class RefreshController extends TimerTask {
  long startTime = 0;
  boolean active = true;
  final CalendarPanel owner;

  RefreshController(CalendarPanel owner) {
    this.owner = owner;
  }

  public final void deactivate(boolean flag) {
    active = false;
  }

  public final void run() {
    if (startTime == 0) {
      startTime = System.currentTimeMillis();
      return;
    }
    EventQueue.invokeLater(new ClockTicker(RefreshController.this));
  }
}
