/*
 * Runnable that shows the listener's dialog when it runs, so showing the dialog can be queued for
 * later execution.
 */
package unnamed;

final class ShowWindowTask implements Runnable {
    private TrackerProgressListener window;

    ShowWindowTask(TrackerProgressListener trackerProgressListener) {
        this.window = trackerProgressListener;
    }

    @Override
    public final void run() {
        this.window.dialog.show();
    }
}
