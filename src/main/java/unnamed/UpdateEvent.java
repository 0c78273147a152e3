package unnamed;

/**
 * Tells each observer of a history buffer that its rows changed: a callback is run, a change handler
 * gets a {@link NamedEvent} named {@link NamedEvent#LABEL}.
 */
final class UpdateEvent implements ValueSink
{
    public final void accept(Object observer)
    {
        if (observer instanceof ChangeHandler) {
            ((ChangeHandler) observer).handleEvent(new NamedEvent(this, NamedEvent.LABEL));
        } else {
            ((Notifiable) observer).run();
        }
    }
}
