/*
 * Passes each tracker progress event, together with its owning SubscriptionManager, to the static
 * SubscriptionManager.trackerEventArrived handler.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;

final class TrackerForwarder implements TrackerListener
{
	private SubscriptionManager owner;

	TrackerForwarder(final SubscriptionManager subscriptionManager)
	{
		this.owner = subscriptionManager;
	}

	public final void trackerEventArrived(final ProgressEvent event)
	{
		SubscriptionManager.trackerEventArrived(this.owner, event);
	}
}
