/*
 * Evaluates whether a slot or ring/protection context's flag is editable. The result is true only
 * when the owner is writable and the publisher found for that context holds true.
 */
package unnamed;

final class ContextValueFunction implements portal.publishers.Evaluator
{
    private portal.publishers.Publisher valueSource;
    private Scope contextFunction;
    private PluginConfigView owner;
    
    ContextValueFunction(final PluginConfigView owner, final portal.publishers.Publisher valueSource, final Scope contextFunction) {
        super();
        this.owner = owner;
        this.valueSource = valueSource;
        this.contextFunction = contextFunction;
    }
    
    public final Object evaluate(final portal.publishers.EvaluationContext e) throws wmt.common.app.AutoVersionException {
        // Stays undetermined until the context source is ready.
        if (!e.isReady(this.valueSource)) {
            return null;
        }
        final wmt.common.framework.ContextId contextId;
        if ((contextId = ((ContextState)this.valueSource.getValue()).getContextId()).isSlot() || contextId.isRingOrProt()) {
            final portal.publishers.Publisher publisher;
            if ((publisher = (portal.publishers.Publisher)e.lookup(contextId, this.owner.keyFor(this.contextFunction.withFramework(contextId)))) != null) {
                // When readOnly is set, the short-circuit leaves the publisher's value unread.
                return IncrementOperation.toBoolean(!this.owner.readOnly && (boolean)publisher.getValue());
            }
        }
        else {
            // Any context that is neither a slot nor ring/protection is always false.
            return IncrementOperation.toBoolean(false);
        }
        // Reached only when no publisher exists for a slot or ring context, so the result stays
        // null.
        return null;
    }
}
