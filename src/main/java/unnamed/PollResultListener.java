package unnamed;

/**
 * Handles the reply to the read of POLL_MODE: event 5 when the device polls (POLL_MODE 1), event 3
 * (wait and read again) while it does not yet, event 0 on a failed read or a reply of another
 * session.
 */
final class PollResultListener implements ReplyListener {
    private final FinalCommitStateMachine holder;

    PollResultListener(FinalCommitStateMachine holder) {
        this.holder = holder;
    }

    public final void handleValue(StateChangeEvent event) {
        if (holder.getPending() == null || !holder.getPending().equals(event.getSource()) || event.getIndex() != 0) {
            holder.applyState(0);
            return;
        }
        Transaction transaction = holder.getPending().getState();
        if (transaction.isFinished()) {
            transaction.describeStatuses();
            holder.applyState(0);
            return;
        }
        IntegerAttribute pollMode = (IntegerAttribute) transaction.toEntryArray()[0];
        holder.applyState(pollMode.getValue() == 1 ? 5 : 3);
    }
}
