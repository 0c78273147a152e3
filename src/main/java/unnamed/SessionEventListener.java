/*
 * Drives the commit state machine from session replies. Any event that does not come from the
 * pending session, or that has a nonzero index, applies state 0. For an index-0 event from the
 * pending session, state 6 is applied while the session's transaction is unfinished. Once the
 * transaction is finished, its statuses are described and state 0 is applied.
 */
package unnamed;

/**
 * This class listens for events against a session
 *
 */
final class SessionEventListener implements ReplyListener {
    private FinalCommitStateMachine holder;

    SessionEventListener(FinalCommitStateMachine holder) {
        this.holder = holder;
    }

    public final void handleValue(StateChangeEvent e) {
        Messages.SESSION_EVENT.resolve(false, new String[0]);
        if(holder.getPending() == null || !holder.getPending().equals(e.getSource())) {
            holder.applyState(0);
            return;
        }

        if(e.getIndex() == 0) {
            Stateful lockSession = holder.getPending();
            Transaction lock;
            if(!(lock = lockSession.getState()).isFinished()) {
                Messages.LOCK_NOT_FINISHED.resolve(false, new String[0]);
                holder.applyState(6);
            } else {
                Messages.LOCK_FINISHED.resolve(false, new String[0]);
                lock.describeStatuses();
                holder.applyState(0);
            }
        } else {
            holder.applyState(0);
        }
    }
}
