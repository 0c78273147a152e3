package unnamed;

import portal.publishers.Publisher;
import syviza.definition.GeDppStateMode;

/**
 * Publishers of a port or channel of an Ethernet board.
 */
public final class SlotPublishers {

    private SlotPublishers() {
    }

    /** True while the slot's DPP port state is other than Offline; unavailable for a non-port slot. */
    public static Publisher linkState(Scope scope, Slot slot) {
        return BooleanNegation.negate(EqualityFunction.ofValue(GeDppStateMode.OFFLINE, ServiceResolver.resolve(scope, slot).getPortState()));
    }
}
