/*
 * Reply listener that turns a config refresh poll reply into a state for a ConnectionStateMachine.
 * A reply that is not from the machine's pending request, has a non-zero index, or comes from a
 * finished transaction resets the machine to state 0. Otherwise the integer value of the first
 * entry picks state 2, 4 or 3.
 */
package unnamed;

final class ConfigRefreshListener
    implements ReplyListener
{
    private ConnectionStateMachine target;

    ConfigRefreshListener(ConnectionStateMachine machine)
    {
        target = machine;
    }

    public final void handleValue(StateChangeEvent event)
    {
        if (target.getPending() == null || !target.getPending().equals(event.getSource()))
        {
            target.applyState(0);
            return;
        }
        if (event.getIndex() != 0)
        {
            target.applyState(0);
            return;
        }
        Transaction transaction;
        // A finished transaction carries no poll value; both branches end in state 0, and the
        // second one first asks the transaction to describe its statuses.
        if ((transaction = target.getPending().getState()).isFinished())
        {
            if (transaction.isStatusSet(66))
            {
                target.applyState(0);
                return;
            } else
            {
                LocalizedString message = AttributeKeys.REFRESH_FAILED;
                String formatArgs[] = new String[0];
                message.format(false, formatArgs);
                transaction.describeStatuses();
                target.applyState(0);
                return;
            }
        }
        Object results[] = transaction.toEntryArray();
        IntegerAttribute attribute;
        // The first entry must be an IntegerAttribute; for example, poll value 3 gives state 4,
        // value 4 gives state 3, and values 1 and 2 give state 2.
        int pollValue = (attribute = (IntegerAttribute)results[0]).getValue();
        (new StringBuffer()).append("Config Refresh poll value -").append(pollValue).toString();
        switch (pollValue)
        {
        case 1:
        case 2:
            target.applyState(2);
            return;

        case 3:
            target.applyState(4);
            return;

        case 4:
            target.applyState(3);
            return;
        }
        // Any other poll value, such as 0 or 5, falls back to state 0.
        target.applyState(0);
        return;
    }
}
