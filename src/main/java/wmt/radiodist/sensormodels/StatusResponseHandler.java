/*
 * Handles replies to a PollController's pending request. Events from any other source are ignored;
 * a nonzero index, or any status other than 33, is handled as an error; status 33 ends the poll.
 * Any other reply goes to the owner's onValuesReceived, and then the controller is given the
 * instance of its first entry.
 */
package wmt.radiodist.sensormodels;

import unnamed.IntValue;
import unnamed.MessageBase;
import unnamed.StateChangeEvent;
import unnamed.Transaction;
import unnamed.ReplyListener;

final class StatusResponseHandler implements ReplyListener {
    private PollController binding;

    StatusResponseHandler(PollController binding) {
        super();
        this.binding = binding;
    }

    public final void handleValue(StateChangeEvent event) {
        if (this.binding.pendingRequest != null && this.binding.pendingRequest
                .equals(event.getSource())) {
            if (event.getIndex() == 0) {
                Transaction response = this.binding.pendingRequest
                        .getState();
                if (!response.allStatusesIn(new int[] {33})) {
                    this.binding.reportFailure(response);
                    PollController.handleRequestError(this.binding , 0);
                } else if (response.isStatusSet(33)) {
                    PollController.handlePollEnd(this.binding);
                } else {
                    // The owner stores and publishes the values before the controller is told of
                    // the result.
                    Object[] results = response.toEntryArray();
                    this.binding.owner.onValuesReceived(results);
                    IntValue instance = ((MessageBase) results[0])
                            .getInstance();
                    PollController.handleRequestResult(this.binding , instance);
                }
            } else {
                PollController.handleRequestError(this.binding , 0);
            }
        }
    }
}
