package unnamed;

import wmt.common.framework.ContextId;

/**
 * The state of a request that can be started for a context: whether it runs, got an answer, was
 * flagged by the answer, and is required by its setting.
 */
public interface ToggleState
{
    /** Starts a request for the context. */
    void register(ContextId token);

    boolean isActive();

    boolean isVisible();

    boolean isEditable();

    boolean isRequired();
}
