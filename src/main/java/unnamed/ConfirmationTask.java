package unnamed;

import wmt.common.framework.LedPanelStatus;

/**
 * Asks the user to confirm a server status (once; the answer is remembered) and applies the
 * answer.
 */
final class ConfirmationTask implements Runnable {
    private final ConfirmationController controller;
    private final LedPanelStatus status;

    ConfirmationTask(ConfirmationController controller, LedPanelStatus status) {
        this.controller = controller;
        this.status = status;
    }

    public final void run() {
        ConfirmationController.applyChoice(controller, ConfirmationController.confirm(controller, status));
    }
}
