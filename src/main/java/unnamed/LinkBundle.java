package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Operand;

import wmt.common.framework.ModuleType;

/**
 * The Ethernet ports and channels of a module, one PortalChannel per slot; the ports are the
 * primary items, the channels the secondary ones.
 */
public final class LinkBundle {

    /** Marker of the kept link flag that the mode chooser switches off outside transparent mode. */
    public static final EmptyMarker2 defaults = new EmptyMarker2();

    private final PortalChannel[] items;

    private LinkBundle(PortalChannel[] items) {
        this.items = items;
    }

    /** Builds a channel for every Ethernet slot of the node. */
    public static LinkBundle create(FrameworkNode node, ProtocolFactory factory) {
        Slot[] slots = Slot.slotsOf(ModuleType.NONE);
        PortalChannel[] items = new PortalChannel[slots.length];
        for (int i = 0; i < slots.length; i++) {
            items[i] = PortalChannel.create(slots[i].getLabel(), i, slots.length, slots[i], node, factory);
        }
        return new LinkBundle(items);
    }

    /** Same as create, for the scope's node and registry. */
    public static LinkBundle createFrom(Scope scope) {
        return create(scope.getContext(), scope.getRegistry());
    }

    /** The channel at the index, ports first. */
    public final PortalChannel getEntry(int index) {
        return items[index];
    }

    /** The publishers of all channels, in channel order. */
    public final Operand[] collectOutputs() {
        List outputs = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            Operand[] publishers = items[i].getAllPublishers();
            for (int j = 0; j < publishers.length; j++) {
                outputs.add(publishers[j]);
            }
        }
        return (Operand[]) outputs.toArray(new Operand[outputs.size()]);
    }
}
