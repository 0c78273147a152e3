package unnamed;

/**
 * Handles the reply to the state machine's first (GSET) query: a reply of the pending request that
 * is still running moves the machine on to polling (1); a finished or foreign reply ends it (0).
 */
final class ToggleEventHandler implements ReplyListener
{
    private final ConnectionStateMachine owner;

    ToggleEventHandler(ConnectionStateMachine owner)
    {
        this.owner = owner;
    }

    public final void handleValue(StateChangeEvent event)
    {
        final Stateful pending = owner.getPending();
        if (pending == null || !pending.equals(event.getSource()) || event.getIndex() != 0) {
            owner.applyState(0);
            return;
        }
        final Transaction transaction = pending.getState();
        if (transaction.isFinished()) {
            transaction.describeStatuses();
            owner.applyState(0);
        } else {
            owner.applyState(1);
        }
    }
}
