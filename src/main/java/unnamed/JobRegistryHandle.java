package unnamed;

/**
 * Lets a job binding ask its registry whether it is still the current job, and hands a disposed
 * binding back to the registry for removal.
 */
final class JobRegistryHandle
{
    private final JobRegistry registry;

    JobRegistryHandle(JobRegistry registry)
    {
        this.registry = registry;
    }

    /** @return whether the binding is the registry's current job */
    final boolean accepts(ModelBinding binding)
    {
        return registry.isCurrentJob(binding);
    }

    /** Removes the disposed binding from the registry. */
    final void perform(ModelBinding binding)
    {
        registry.removeJob(binding);
    }
}
