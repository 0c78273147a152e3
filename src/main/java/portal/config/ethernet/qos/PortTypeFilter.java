/*
 * Decides whether a field applies to a row. The arbiter key does not apply when the Cell in _x has
 * StrictPriority as its arbiter state; every other case applies.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;

import unnamed.Pair;
import unnamed.Applicability;

import syviza.definition.ArbiterGroup;
import syviza.definition.PortAttributeKeys;

final class PortTypeFilter implements Applicability
{
    PortTypeFilter(final SchedulerPanel style) {
    }
    
    @Override
    public final boolean applies(final Object o) {
        final Pair pair;
        if (PortAttributeKeys.ARBITER_KEY.equals((pair = (Pair)o)._y)) {
            if (((Cell)pair._x).get(PortAttributeKeys.ARBITER_STATE) == ArbiterGroup.StrictPriority) {
                return false;
            }
        }
        return true;
    }
}
