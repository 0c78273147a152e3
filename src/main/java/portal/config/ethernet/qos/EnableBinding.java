/*
 * Binds a boolean column to a cell's ingress tagging. Turning it on also sets the cell's accepted
 * frames to only tagged, and turning it off leaves them as they were.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.AcceptedVlanFrameType;
import syviza.definition.Attributes;

final class EnableBinding implements TypeIndex {
    EnableBinding(TpidMappingPanel panel) {
    }

    public final boolean set(final Cell cell, final Object value) {
        final Boolean enabled = (Boolean)value;
        if (enabled) {
            cell.set(Attributes.ACCEPTED_FRAMES, AcceptedVlanFrameType.onlyTagged);
        }
        // Only the result of the ingress write is returned.
        return cell.set(Attributes.INGRESS_TAGGING, enabled);
    }
    
    public final Object get(final Cell cell) {
        return cell.get(Attributes.INGRESS_TAGGING);
    }
}
