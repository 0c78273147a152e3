/*
 * Keeps track of ModelBinding jobs: createJob makes a new binding, marks it current and adds it to
 * the active set, all under the registry's lock. runJobs refreshes every other active job before
 * binding the new one to its targets, cancelAll clears the current job and refreshes the pending
 * ones, and removeJob drops a disposed job. Each pass copies the active set under the lock and
 * calls into the jobs outside it.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.NamedModel;

final class JobRegistry
{
    /**
     * One handle shared by every job this registry creates.
     */
    private final JobRegistryHandle delegate =
        new JobRegistryHandle(this);

    final ModelChangeListener context;
    private final Set activeJobs = new HashSet();
    private ModelBinding currentJob;

    public JobRegistry(ModelChangeListener context)
    {
        Preconditions.requireNonNull(context);
        this.context =  context;
    }

    public final void runJobs(NamedModel[] targets,
                              ErrorPanelController refresher)
    {
        ModelBinding job = createJob();

        Set snapshot;
        synchronized (this)
        {
            // The copy lets refresh run without holding the lock, while removeJob may change the
            // live set meanwhile.
            snapshot = new HashSet(activeJobs);
        }

        Iterator iterator = snapshot.iterator();

        while (iterator.hasNext())
        {
            ModelBinding other = (ModelBinding)iterator.next();
            if (!isCurrentJob(other)) 
            {
                // Older jobs are refreshed before the new one binds, also those still under way:
                // one left to let go at its next event let go after the new job took the models
                // its equal components share, and dropped the new job's hold on them.
                other.refresh();
            }
        }

        job.bind(targets, refresher);
    }

    public final void cancelAll()
    {
        Set snapshot;
        synchronized (this)
        {
            snapshot = new HashSet(activeJobs);
            // Afterwards isCurrentJob is false for every job until createJob runs again.
            currentJob = null;
        }

        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext())
        {
            
            ModelBinding job = (ModelBinding)iterator.next();
            if (job.isPending())
            {
                job.refresh();
            }
        }
    }

    private ModelBinding createJob()
    {
        JobCallback callback = new JobCallback(this);

        ModelBinding job =
            new ModelBinding(delegate, callback);

        synchronized (this)
        {
            currentJob = job;
            activeJobs.add(job);
        }

        return job;
    }

    public final boolean isCurrentJob(ModelBinding job)
    {
        synchronized (this)
        {
            return job == currentJob;
        }
    }

    public final void removeJob(ModelBinding job)
    {
        // Callers must dispose a job before removing it.
        assert (job.isDisposed());

        synchronized (this)
        {
            activeJobs.remove(job);
        }
    }
}
