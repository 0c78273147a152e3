/*
 * Binds a column to a cell's egress tagging. Edits write only egress tagging, but reads report
 * Tagging.all while ingress tagging is on, which hides the stored egress value.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import syviza.definition.Attributes;
import syviza.definition.Tagging;

final class TpidBinding implements TypeIndex {
    TpidBinding(TpidMappingPanel panel) {
    }

    public final boolean set(final Cell cell, final Object value) {
        final Tagging tpid = (Tagging)value;
        return cell.set(Attributes.EGRESS_TAGGING, tpid);
    }
    
    public final Object get(final Cell cell) {
        // Ingress tagging must hold a non-null Boolean.
        if (((Boolean)cell.get(Attributes.INGRESS_TAGGING)).booleanValue()) {
            return Tagging.all;
        }
        return cell.get(Attributes.EGRESS_TAGGING);
    }
}
