package portal.publishers;

import unnamed.Notifiable;

/**
  * Flushes the flush target when invoked.
  */
final class FlushTask implements Notifiable
{

    /**
     * Creates a new callback to flush the specified target when invoked.
     *
     * @param target        The target to flush.
     */
    FlushTask (FlushTarget target)
    {
        this.target = target;
    } //constructor

    /**
     * The target to flush.
     */
    private FlushTarget target;

    /**
     * Flushes the target.
     */
    public final void invoke ()
    {
        // There is no guard on the target; it is flushed unconditionally on every invocation.
        this.target.flush ();
    } //invoke()

} //class FlushTask
