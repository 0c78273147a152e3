package unnamed;

public class EventForwarder2
{
    final FieldBinder target;

    /**
     * Passes each interval straight to the binder.
     */
    public void forwardEvent(final Interval interval)
    {
        target.updateRange(interval);
    }

    EventForwarder2(final FieldBinder binder)
    {
        target = binder;
    }
}
