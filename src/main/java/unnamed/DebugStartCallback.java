package unnamed;

import wmt.common.framework.AbstractService;

/**
 * Completes the start of the debug service.
 */
final class DebugStartCallback
  implements ValueConsumer
{
    /**
     * Creates a new callback for deferred completion actions.
     */
    DebugStartCallback(final MenuBarManager m)
    {
    }

    /**
     * Tells the callback to perform completion actions.
     * @param value unused
     */
    public void accept(final Object value)
    {
        // The value is ignored; every call finishes the debug service start.
        AbstractService.startDebugServiceComplete();
    }
}
