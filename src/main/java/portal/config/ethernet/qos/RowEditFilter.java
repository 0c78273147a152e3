/*
 * Decides whether a field may be edited. The egress key is blocked when the Cell in _x has
 * ingressKey true; in batched scope, every other key is blocked for rows whose port slot is
 * unpaired.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;

import unnamed.Slot;
import unnamed.Scope;
import unnamed.Pair;
import unnamed.Applicability;

final class RowEditFilter implements Applicability
{
    RowEditFilter(final TpidMappingPanel tpidMappingPanel, final Scope scope) {
        this.scope = scope;
    }
    
    @Override
    public final boolean applies(final Object o) {
        final Pair pair;
        if ((pair = (Pair)o)._y == TpidMappingPanel.egressKey) {
            // Unboxing requires ingressKey to hold a non-null Boolean.
            if ((Boolean)((Cell)pair._x).get(TpidMappingPanel.ingressKey)) {
                return false;
            }
        }
        else if (this.scope.isBatched() && ((Slot)((Cell)pair._x).get(EthernetPortConfigs.PORT_KEY)).isUnpaired()) {
            return false;
        }
        return true;
    }
    
    private Scope scope;
}
