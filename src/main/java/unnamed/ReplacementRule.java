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

    /** A pairing was made: values of previous move to current, those of fallback become zero. */
    void replaceOnChange(ContextId current, ContextId previous, ContextId fallback);

    /** A pairing was undone: values of current move back to previous, or to fallback when previous changed. */
    void replaceOnEdit(ContextId current, ContextId previous, ContextId fallback, ContextId changed);

    /** What the values are read from, so watchers know when they change. */
    Dependency[] getDependencies();
}
