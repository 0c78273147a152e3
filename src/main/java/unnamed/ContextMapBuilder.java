/*
 * Builds a map from each context paired with the current context to the circuits of that pair.
 * When the current context has an enabled set, the circuits are narrowed to it. The input array is
 * ignored, and all three values come from the publishers given at construction.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ContextMapBuilder implements portal.publishers.Computation
{
    private portal.publishers.Publisher currentContext;
    private portal.publishers.Publisher circuitMap;
    private portal.publishers.Publisher enabledMap;
    
    ContextMapBuilder(final portal.publishers.Publisher currentContext, final portal.publishers.Publisher circuitMap, final portal.publishers.Publisher enabledMap) {
        super();
        this.currentContext = currentContext;
        this.circuitMap = circuitMap;
        this.enabledMap = enabledMap;
    }
    
    public final Object compute(final portal.publishers.Publisher[] array) {
        final wmt.common.framework.ContextId contextId = (wmt.common.framework.ContextId)this.currentContext.getValue();
        final HashMap<wmt.common.framework.ContextId, HashSet<Object>> hashMap = new HashMap<wmt.common.framework.ContextId, HashSet<Object>>();
        for (final Object next : ((Map)this.circuitMap.getValue()).keySet()) {
            final wmt.common.framework.ContextId other;
            // Pairs that do not involve the current context give null here and are skipped. Two
            // pairs naming the same other context leave only the later one.
            if ((other = ((portal.config.circuits.UnorderedContextPair)next).other(contextId)) != null) {
                final Set enabled = (Set)((Map)this.enabledMap.getValue()).get(this.currentContext.getValue());
                final Set circuits = (Set)((Map)this.circuitMap.getValue()).get(next);
                // Copies the set so that retainAll never changes the set held in the circuit map.
                final HashSet<Object> result = new HashSet<Object>(circuits);
                // With no enabled entry for the current context, every circuit of the pair is
                // kept.
                if (enabled != null) {
                    result.retainAll(ToggleableType.removeDisabled(enabled));
                }
                hashMap.put(other, result);
            }
        }
        return hashMap;
    }
}
