package portal.publishers;

import unnamed.Callback2;

/**
  * Refreshes a context when invoked.
  */
final class RefreshCallback2 implements Callback2
{

    /**
     * The context to refresh when this callback is invoked.
     */
    private ContextId context;

    /**
     * Creates a new callback for the specified context. This callback will invoke ContextId.refresh()
     * when invoke() is called.
     *
     * @param context           The context to refresh.
     */
    RefreshCallback2 (ContextId context)
    {
        this.context = context;
    } //constructor

    /**
     * Refreshes the context.
     */
    public final void invoke ()
    {
        // Goes through the static refresh method rather than an instance method.
        ContextId.refresh (this.context);
    } //invoke()

} //class RefreshCallback2
