/*
 * Decides which AcceptedVlanFrameType choices apply to the Row in _x, and allows every choice when
 * _x is null. all is excluded for TRUNK ports, and when FLAG is true only onlyTagged remains.
 */
package portal.config.ethernet.qos;

import portal.publishers.Row;

import unnamed.Pair;
import unnamed.Applicability;

import syviza.definition.AcceptedVlanFrameType;
import syviza.definition.EthernetPortUse;
import syviza.definition.PortAttributeKeys;

final class RowStateFilter implements Applicability
{
    RowStateFilter(final TpidMappingPanel tpidMappingPanel) {
    }
    
    @Override
    public final boolean applies(final Object o) {
        final Pair pair;
        return (pair = (Pair)o)._x == null || !((EthernetPortUse.TRUNK.equals(((Row)pair._x).get(PortAttributeKeys.PORT_TYPE)) && pair._y == AcceptedVlanFrameType.all) || ((Boolean)((Row)pair._x).get(PortAttributeKeys.FLAG) && pair._y != AcceptedVlanFrameType.onlyTagged));
    }
}
