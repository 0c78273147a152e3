package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

/**
 * Hands the model changes that a job hears on to the listener of the job registry.
 */
final class JobCallback implements ModelChangeListener
{
    private final JobRegistry registry;

    JobCallback(JobRegistry registry)
    {
        this.registry = registry;
    }

    public final void modelChanged(ParameterEvent event)
    {
        registry.context.modelChanged(event);
    }
}
