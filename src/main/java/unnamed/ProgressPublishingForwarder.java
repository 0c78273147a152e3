/*
 * Relays model-change events to the owning aggregate service. The listeners are notified first,
 * then progress is published, so progress always follows a notified change.
 */
package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

final class ProgressPublishingForwarder implements ModelChangeListener
{
    ProgressPublishingForwarder(AggregateModelService parent)
    {
        this.owner = parent;
    }

    @Override
    public final void modelChanged(final ParameterEvent event)
    {
        this.owner.notifyModelChangeListenersNewSource(event);
        this.owner.publishProgress();
    }

    private AggregateModelService owner;
}
