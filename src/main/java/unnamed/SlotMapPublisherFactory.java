/*
 * Creates a new lazy publisher on each call, wrapping a new SlotMapBuilder for the given scope;
 * nothing is cached between calls.
 */
package unnamed;

import portal.publishers.LazyPublisher;
import portal.publishers.Publisher;

public final class SlotMapPublisherFactory
{

    public SlotMapPublisherFactory()
    {
    }

    public static Publisher createPublisher(Scope scope)
    {
        return new LazyPublisher(new SlotMapBuilder(scope));
    }

    protected static final Object cacheLock = new Object();
    protected static final Object sentinel = new Object();

}
