package portal.publishers;

import unnamed.Notifiable;

/**
  * Flushes the holder's target when invoked, provided the holder is currently bound.
  */
final class ConditionalFlush implements Notifiable
{

    /**
     * Creates a new flusher for the specified holder.
     *
     * @param holder        The holder of the target to flush.
     */
    ConditionalFlush (FlushHolder holder)
    {
        this.holder = holder;
    } //constructor

    /**
     * The flush holder to flush when this callback is invoked, provided the holder is currently bound.
     */
    private FlushHolder holder;

    /**
     * Flushes the target when invoked, if the holder is bound.
     */
    public final void invoke ()
    {
        // When the holder is unbound, the invocation does nothing.
        if (this.holder.isBound ())
            this.holder.target.flush ();
    } //invoke()

} //class ConditionalFlush
