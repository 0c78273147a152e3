package wmt.radiodist.sensormodels;

import unnamed.MessageBase;
import unnamed.StateChangeEvent;
import unnamed.Transaction;
import unnamed.ReplyListener;

/**
 * Takes the reply of a PollController's update request: the values go to the owner; a failed or
 * foreign reply raises the controller's error event.
 */
final class UpdateCallback implements ReplyListener {
    private final PollController controller;

    UpdateCallback(PollController controller) {
        this.controller = controller;
    }

    public final void handleValue(StateChangeEvent event) {
        if (controller.pendingUpdate == null || !controller.pendingUpdate.equals(event.getSource())) {
            return;
        }
        Transaction response = controller.pendingUpdate.getState();
        if (event.getIndex() == 0 && !response.isFinished()) {
            Object[] results = response.toEntryArray();
            controller.owner.onValuesReceived(results);
            PollController.handleUpdateResult(controller, ((MessageBase) results[0]).getInstance());
        } else {
            PollController.handleRequestError(controller, event.getIndex());
        }
    }
}
