/*
 * Shows or hides one dialog when run, so a visibility change can be posted to the Swing event
 * thread with invokeLater.
 */
package wmt.radiodist.app;

import javax.swing.JDialog;

final class DialogVisibilityTask
implements Runnable {
    private JDialog dialog;
    private boolean visible;

    DialogVisibilityTask(JDialog dialog, boolean visible) {
        this.dialog = dialog;
        this.visible = visible;
    }

    @Override
    public final void run() {
        this.dialog.setVisible(this.visible);
    }
}
