package unnamed;

/**
 * Listener for the status reads of the final commit's last stage (state 4 of its state machine):
 * the status value 3 ends the commit (event 10), 1 and 2 read it again (event 11), 4 stops it with
 * a message (event 12); a failed read or another value reads it again (event 0). The values
 * follow those of the configuration poll before it (ConfigPollHandler); a guess.
 */
final class StatusEventHandler implements StateChangeListener
{
    private final FinalCommitStateMachine host;

    StatusEventHandler(FinalCommitStateMachine host)
    {
        this.host = host;
    }

    public final void handleValue(StateChangeEvent event)
    {
        // Events from any session other than the host's current one, or for another entry, read
        // again.
        if (host.getPending() == null || !host.getPending().equals(event.getSource()) || event.getIndex() != 0)
        {
            host.applyState(0);
            return;
        }
        Transaction transaction = host.getPending().getState();
        if (transaction.isFinished())
        {
            // The read failed: the reasons are described and the status is read again.
            transaction.describeStatuses();
            host.applyState(0);
            return;
        }
        switch (((IntegerAttribute) transaction.toEntryArray()[0]).getValue())
        {
            case 1:
            case 2:
                host.applyState(11);
                return;
            case 3:
                host.applyState(10);
                return;
            case 4:
                host.applyState(12);
                return;
        }
        host.applyState(0);
    }
}
