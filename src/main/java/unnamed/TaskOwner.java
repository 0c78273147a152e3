package unnamed;

import javax.swing.SwingUtilities;

import wmt.common.app.ProgressListener;

/**
 * Passes a transfer's progress on to the connection's listeners on the event thread: each value
 * through a {@link ValueUpdateTask}, the end through a {@link TransferCompleteTask}.
 */
final class TaskOwner implements ProgressListener {

    final ApplianceConnection controller;

    TaskOwner(ApplianceConnection controller) {
        this.controller = controller;
    }

    public final void onProgress(int percent) {
        SwingUtilities.invokeLater(new ValueUpdateTask(this, percent));
    }

    public final void onComplete() {
        SwingUtilities.invokeLater(new TransferCompleteTask(this));
    }
}
