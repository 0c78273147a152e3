/*
 * Handles the reply to a load-start transaction for a ConnectionController. A reply is accepted
 * only when it comes from the controller's current transfer handle with index 0 and its
 * transaction is not yet finished. The controller then restarts the session in activate-only mode,
 * or schedules a retry in any other mode. Every other case reports a two-part failure message
 * through the controller.
 */
package unnamed;

final class LoadStartHandler
    implements StateChangeListener
{
    private ConnectionController owner;

    LoadStartHandler(ConnectionController owner)
    {
        this.owner = owner;
    }

    public final void handleValue(StateChangeEvent event)
    {
        // the request this replies to is stored under the controller's lock: wait for it
        synchronized (owner) {
        }
        new StringBuffer().append(ConnectionController.describe(owner)).append(": load start transaction arrived.").toString();
        // A missing handle, or an event from another source, means this reply does not belong to
        // the pending request.
        if(owner.transferHandle != null && owner.transferHandle.equals(event.getSource()))
        {
            if(event.getIndex() == 0)
            {
                Transaction transaction = owner.transferHandle.getState();
                // A transaction that is already finished at this point is treated as failed.
                if(transaction.isFinished())
                {
                    owner.reportFailure(new String[] {
                        AttributeKeys.LOAD_FAILED.resolve(false, new String[0]), 
                        AttributeKeys.TRANSACTION_FAILED.resolve(false, new String[0])
                    });
                    new StringBuffer().append(AttributeKeys.TRANSACTION_STATUS.resolve(false, new String[0])).append(" ").append(transaction.describeStatuses()).toString();
                    return;
                }
                // ACTIVATE_ONLY restarts the session; every other mode schedules a retry.
                if(owner.settings.getModel() == LoadMode.ACTIVATE_ONLY)
                    ConnectionController.restartSession(owner);
                else
                    ConnectionController.scheduleRetry(owner);
                return;
            } else
            {
                // A non-zero index is reported as a rejected load.
                owner.reportFailure(new String[] {
                    AttributeKeys.LOAD_FAILED.resolve(false, new String[0]), AttributeKeys.LOAD_REJECTED.resolve(false, new String[0])
                });
                return;
            }
        } else
        {
            owner.reportFailure(new String[] {
                AttributeKeys.LOAD_FAILED.resolve(false, new String[0]), AttributeKeys.UNEXPECTED_SOURCE.resolve(false, new String[0])
            });
            return;
        }
    }

}
