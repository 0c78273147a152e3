package wmt.common.framework;

/**
 * A child of a ProgressTracker: records the progress of one tracked run and lets the tracker
 * sum up all children. Messages, cancel and failure are passed straight to the tracker.
 */
final class TrackerEventHandler implements TrackerListener {
    private final ProgressTracker tracker;
    private boolean running;
    private int position;
    private int total;

    TrackerEventHandler(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    /** Forgets the progress of an earlier run. */
    final synchronized void reset() {
        running = false;
        position = 0;
        total = 0;
    }

    final synchronized boolean isRunning() {
        return running;
    }

    final synchronized int getPosition() {
        return position;
    }

    final synchronized int getTotal() {
        return total;
    }

    /**
     * Type 0 (progress) and 2 (complete) update the counts, 1 adds messages, 4 cancels and 5
     * fails the tracker.
     */
    public final void trackerEventArrived(ProgressEvent event) {
        switch (event.getType()) {
            case 0:
            case 2:
                synchronized (this) {
                    running = true;
                    position = event.getCompleted();
                    total = event.getTotalToComplete();
                }
                tracker.recalculate();
                break;
            case 1:
                ProgressTracker.access$1000(tracker, event.getKeys());
                break;
            case 4:
                ProgressTracker.access$800(tracker);
                break;
            case 5:
                ProgressTracker.access$1100(tracker, event.getKeys());
                break;
            default:
                break;
        }
    }
}
