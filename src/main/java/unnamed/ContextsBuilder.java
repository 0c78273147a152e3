/*
 * Creates a new InvertingPublisher over the stored scope and channel set on every call and ignores
 * the inputs.
 */
package unnamed;

final class ContextsBuilder implements portal.publishers.Computation
{
    private Scope context;
    private ChannelSet source;
    
    ContextsBuilder(final Scope context, final ChannelSet source) {
        super();
        this.context = context;
        this.source = source;
    }
    
    public final Object compute(final portal.publishers.Publisher[] array) {
        return new InvertingPublisher(this.context, this.source);
    }
}
