/*
 * Reacts to subscription progress events on behalf of a ModelBinding. If the binding should
 * detach, it detaches and ignores the event. When an event is finished, the binding's model holder
 * is reset and the outcome goes to the error panel controller: warnings when the event started and
 * has keys, a refresh when it started without keys, and errors otherwise.
 */
package unnamed;

final class SubscriptionTracker implements wmt.common.framework.TrackerListener
{
    private ModelBinding owner;
    private final ErrorPanelController completionHandler;

    public SubscriptionTracker(final ModelBinding abstractModelBinding,
        final ErrorPanelController errorPanelController) {
        assert errorPanelController != null;
        owner = abstractModelBinding;
        completionHandler = errorPanelController;
    }

    public void trackerEventArrived(final wmt.common.framework.ProgressEvent progressEvent)
    {
        if (owner.shouldDetach())
        {
            owner.detach();
            return;
        }
        // Events that are not finished cause no action beyond the detach check above.
        if (progressEvent.isFinished())
        {
            owner.modelHolder.reset();
            ModelBinding.access$1100(owner, true);
            new StringBuffer().append("Logical component subscription complete: ").append(progressEvent.getType()).toString();
            if (progressEvent.isStarted())
            {
                if (progressEvent.hasKeys())
                    completionHandler.addWarnings(progressEvent.getKeys());
                else
                    completionHandler.onRefresh();
            }
            else
            {
                // A finished event that did not start is expected to be a failure carrying keys,
                // but this is only checked when assertions are enabled.
                assert progressEvent.isFailed() && progressEvent.hasKeys();
                completionHandler.addErrors(progressEvent.getKeys());
            }
        }
    }
}
