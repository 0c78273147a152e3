package unnamed;

/**
 * Listener that keeps the host's connection state machine in its connected state (4) while the
 * keep-alive reads of the status value are answered, and resets it to state 0 otherwise.
 */
final class StatusEventHandler implements StateChangeListener
{
    private final ConnectionStateMachine2 host;

    StatusEventHandler(ConnectionStateMachine2 host)
    {
        this.host = host;
    }

    public final void handleValue(StateChangeEvent event)
    {
        // Events from any session other than the host's current one, or for another entry, reset
        // the machine.
        if (host.getPending() == null || !host.getPending().equals(event.getSource()) || event.getIndex() != 0)
        {
            host.setState(0);
            return;
        }
        Transaction transaction = host.getPending().getState();
        if (transaction.isFinished())
        {
            // The keep-alive read failed: the reasons are described and the machine starts over.
            transaction.describeStatuses();
            host.setState(0);
            return;
        }
        host.setState(4);
    }
}
