package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.ContextId;

/**
 * Looks up the slots that a protection pairing joins.
 */
final class PairedSlotLookup {
    private PairedSlotLookup() {
    }

    /**
     * The slots under a context: a protected context gives the slots of its source and
     * destination (followed down through nested pairings), any other context itself.
     */
    static List collectPairedSlots(ProtectionPairManager pairings, ContextId context) {
        final List slots = new ArrayList();
        collect(pairings, context, slots);
        return slots;
    }

    private static void collect(ProtectionPairManager pairings, ContextId context, List slots) {
        if (context == null || context == ContextId.INVALID || slots.contains(context)) {
            return;
        }
        final ProtectionInfo info = pairings.getProtectionInfo2(context);
        if (info.isProtected2()) {
            collect(pairings, info.getSourceProtection(), slots);
            collect(pairings, info.getDestinationProtection(), slots);
        } else {
            slots.add(context);
        }
    }
}
