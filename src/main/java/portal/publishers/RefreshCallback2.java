package portal.publishers;

import unnamed.Notifiable;

/**
  * Refreshes a context when invoked.
  */
final class RefreshCallback2 implements Notifiable
{

    /**
     * The context to refresh when this callback is invoked.
     */
    private DataRefresher context;

    /**
     * Creates a new callback for the specified context. This callback will invoke DataRefresher.refresh()
     * when invoke() is called.
     *
     * @param context           The context to refresh.
     */
    RefreshCallback2 (DataRefresher context)
    {
        this.context = context;
    } //constructor

    /**
     * Refreshes the context.
     */
    public final void invoke ()
    {
        this.context.refresh ();
    } //invoke()

} //class RefreshCallback2
