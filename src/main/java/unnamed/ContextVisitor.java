/*
 * ValueSink that casts each accepted object to ForwardingListener and passes it the selector's
 * current selection.
 */
package unnamed;

final class ContextVisitor implements ValueSink
{
    private FilterableSelector context;
    
    ContextVisitor(final FilterableSelector context) {
        this.context = context;
    }
    
    public final void accept(final Object instance) {
        ((ForwardingListener)instance).onEvent(this.context.getSelected());
    }
}
