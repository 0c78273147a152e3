package unnamed;

import portal.publishers.Dependency;

import wmt.common.framework.ContextId;

/**
 * Moves the values kept per context (e.g. circuit charges) when protection replaces contexts.
 */
public interface ReplacementRule
{
    /** Sets the values of the context to zero. */
    void replaceAll(ContextId context);

    /** What the values are read from, so watchers know when they change. */
    Dependency[] getDependencies();
}
