/*
 * Decides whether a field applies to the Cell in _x. The egress tag does not apply when the egress
 * tag state is tag0 or untagged. The circuit index does not apply when the cell accepts all frame
 * types and its tagging is onlyUntagged. Every other pair applies.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;

import unnamed.Pair;
import unnamed.Applicability;

import syviza.definition.AcceptedVlanFrameType;
import syviza.definition.EgressTagState;
import syviza.definition.PortAttributeKeys;
import syviza.definition.Tagging;

final class ValueRangeFilter implements Applicability
{
    ValueRangeFilter(final TpidMappingPanel tpidMappingPanel) {
    }
    
    @Override
    public final boolean applies(final Object o) {
        final Pair pair;
        if (TagMapper.EGRESS_TAG.equals((pair = (Pair)o)._y)) {
            if (EgressTagState.tag0.equals(((Cell)pair._x).get(PortAttributeKeys.EGRESS_TAG_STATE)) || EgressTagState.untagged.equals(((Cell)pair._x).get(PortAttributeKeys.EGRESS_TAG_STATE))) {
                return false;
            }
        }
        else if (PortAttributeKeys.CIRCUIT_INDEX.equals(pair._y) && AcceptedVlanFrameType.all.equals(((Cell)pair._x).get(PortAttributeKeys.ACCEPTED_VLAN_FRAME_TYPE)) && Tagging.onlyUntagged.equals(((Cell)pair._x).get(PortAttributeKeys.TAGGING))) {
            // Both conditions must hold; all frame types with any other tagging still shows the
            // index.
            return false;
        }
        return true;
    }
}
