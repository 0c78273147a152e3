/*
 * Sets the report dialog's visibility to the flag fixed at construction when run, e.g. by a
 * scheduled task.
 */
package unnamed;

final class WindowVisibilityTask implements Runnable {
    
    private boolean      visible;
    private ReportDialog window;
    
    
    WindowVisibilityTask(ReportDialog reportDialog,boolean flag) {
        window=reportDialog;
        visible=flag;
    }
    
    public final void run() {
        window.dialog.setVisible(visible);
    }
}
