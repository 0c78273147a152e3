/*
 * Decides whether a property may be offered for a slot, from a pair of a context map and the
 * property. Read and write must both be allowed. SECONDARY is allowed whenever the slot has no
 * secondary assignment, whether or not the slot is active. PRIMARY needs an active slot with no
 * primary assignment. EXTRA and SHARED need an active slot whose context PRIMARY value is neither
 * NONE nor FIXED, and EXTRA also needs no existing extra assignment. Everything else is refused.
 */
package unnamed;

import portal.publishers.Property;
import portal.publishers.PropertyMap;
import wmt.common.components.AssignmentType;

final class PermissionFilter implements Applicability {

    private PermissionFilter(InfoPanel panel,byte marker) {}

    public final boolean applies(Object item) {
        Pair pair=(Pair)item;
        Property prop=(Property)pair._y;
        PropertyMap ctx=(PropertyMap)pair._x;
        Status portMode=(Status)ctx.get(SlotKeys.PORT_MODE);
        Slot slot=(Slot)ctx.get(SlotKeys.SLOT);
        // Both flags must be true; with either false the method falls through to return false.
        if (((Boolean)ctx.get(SlotKeys.READ_ALLOWED)).booleanValue() && ((Boolean)ctx.get(SlotKeys.WRITE_ALLOWED)).booleanValue()) {
            // Checked before slot.isActive, so an inactive slot can still accept a secondary
            // assignment.
            if (SlotKeys.SECONDARY.equals(prop)) {
                if (portMode.getSecondaryAssignment(slot.getNumber())==null)
                    return true;
            } else if (slot.isActive()) {
                if (SlotKeys.PRIMARY.equals(prop)) {
                    if (portMode.getPrimaryAssignment(slot.getNumber())==null)
                        return true;
                } else if (SlotKeys.SECONDARY.equals(prop)) {
                    if (portMode.getSecondaryAssignment(slot.getNumber())==null)
                        return true;
                } else if (SlotKeys.EXTRA.equals(prop) || SlotKeys.SHARED.equals(prop)) {
                    // Reads the PRIMARY value from the context map, not the port mode's recorded
                    // assignment.
                    AssignmentType assignment=(AssignmentType)ctx.get(SlotKeys.PRIMARY);
                    if (!AssignmentType.NONE.equals(assignment) && !AssignmentType.FIXED.equals(assignment)) {
                        // Example: active slot 3, property EXTRA, PRIMARY neither NONE nor FIXED,
                        // but slot 3 already has an extra assignment gives false; SHARED in the
                        // same state gives true.
                        if (SlotKeys.EXTRA.equals(prop) && portMode.getExtraAssignment(slot.getNumber())!=null)
                            return false;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    PermissionFilter(InfoPanel panel) {
        this(panel,(byte)0);
    }
}
