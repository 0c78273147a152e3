/*
 * Passes at most one progress event on to its TaskController through access$800 and ignores the
 * rest; markFired disarms it early.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;

final class OneShotTrackerListener implements TrackerListener {
    private boolean fired;
    private final int priority;
    private TaskController owner;
    
    public OneShotTrackerListener(TaskController taskController, int i) {
        owner = taskController;
        fired = false;
        priority = i;
    }
    
    public final void markFired() {
        fired = true;
    }
    
    public final boolean hasFired() {
        return fired;
    }
    
    public final void trackerEventArrived(ProgressEvent event) {
        if (!fired) {
            // Types 2 and 3 pass the stored priority, and types 4 and 5 pass 1. For example, type
            // 3 sends the priority, type 5 sends 1, and type 1 is ignored and leaves the listener
            // armed.
            if (event.getType() != 2
                    && event.getType() != 3) {
                if (event.getType() == 4
                        || event.getType() == 5) {
                    fired = true;
                    TaskController.access$800(owner, 1);
                }
            } else {
                fired = true;
                TaskController.access$800(owner, priority);
            }
        }
    }
}
