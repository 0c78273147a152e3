/*
 * Passes each interval it receives straight on to the FieldBinder given at construction.
 */
package unnamed;

public class RangeForwarder
{
    final FieldBinder target;

    public void forwardEvent(final Interval interval)
    {
        target.updateRange(interval);
    }

    RangeForwarder(final FieldBinder binder)
    {
        target = binder;
    }
}
