package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import wmt.common.framework.ModuleType;

/**
 * The Ethernet ports and channels of a module, one PortalChannel per slot; the ports are the
 * primary items, the channels the secondary ones.
 */
public final class LinkBundle {

    /** Marker of the kept link flag that the mode chooser switches off outside transparent mode. */
    public static final IdentityKey defaults = new IdentityKey();

    private final PortalChannel[] items;
    private final int primaryCount;
    private final Publisher mode;
    private final Publisher linkFlag;

    private LinkBundle(PortalChannel[] items, int primaryCount, Publisher mode, Publisher linkFlag) {
        this.items = items;
        this.primaryCount = primaryCount;
        this.mode = mode;
        this.linkFlag = linkFlag;
    }

    /** Builds a channel for every Ethernet slot of the node. */
    public static LinkBundle create(FrameworkNode node, ProtocolFactory factory) {
        Slot[] slots = Slot.slotsOf(ModuleType.NONE);
        PortalChannel[] items = new PortalChannel[slots.length];
        int ports = 0;
        for (int i = 0; i < slots.length; i++) {
            items[i] = PortalChannel.create(slots[i].getLabel(), i, slots.length, slots[i], node, factory);
            if (slots[i].isPort()) {
                ports++;
            }
        }
        Scope scope = new Scope(factory, node);
        return new LinkBundle(items, ports, EthernetModeOperation.buildChooser(scope), scope.getKeyedPublisher(defaults, IncrementOperation.toBoolean(false)));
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

    public final int size() {
        return items.length;
    }

    public final PortalChannel getItem(int index) {
        return items[index];
    }

    /** All channels, ports first. */
    public final PortalChannel[] getItems() {
        return items.clone();
    }

    /** The number of ports. */
    public final int getPrimaryCount() {
        return primaryCount;
    }

    /** The ports. */
    public final PortalChannel[] primaryItems() {
        return Arrays.copyOfRange(items, 0, primaryCount);
    }

    /** The channels that are not ports. */
    public final PortalChannel[] secondaryItems() {
        return Arrays.copyOfRange(items, primaryCount, items.length);
    }

    /** The active channels. */
    public final PortalChannel[] activeItems() {
        return active(items);
    }

    /** The active ports. */
    public final PortalChannel[] primaryActive() {
        return active(primaryItems());
    }

    /** The active channels that are not ports. */
    public final PortalChannel[] secondaryActive() {
        return active(secondaryItems());
    }

    private static PortalChannel[] active(PortalChannel[] channels) {
        List active = new ArrayList();
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].isActive()) {
                active.add(channels[i]);
            }
        }
        return (PortalChannel[]) active.toArray(new PortalChannel[active.size()]);
    }

    /** The Ethernet mode (a Status) of the module. */
    public final Publisher getInputOutput() {
        return mode;
    }

    /** The link flag, false outside transparent mode. */
    public final Publisher getRootOutput() {
        return linkFlag;
    }

    /** Same as getRootOutput. */
    public final Publisher getEnabled() {
        return linkFlag;
    }

    /** The active channels that are neither ports nor channels proper (such as the CPU). */
    public final PortalChannel[] extraActive() {
        List extra = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            if (!items[i].getSlot().isChannelOrPort()) {
                extra.add(items[i]);
            }
        }
        return active((PortalChannel[]) extra.toArray(new PortalChannel[extra.size()]));
    }

    /** Whether the channels may be changed: while the Ethernet mode can be written. */
    public final boolean getErrorCounter() {
        return !mode.isReadOnly();
    }

    /** The publishers the layout of the channels depends on: those of all channels. */
    public final Operand[] getTypes() {
        return collectOutputs();
    }

    /**
     * True while the positions of the enabled channels add up to at most the 16 parts of the ring
     * they share.
     */
    public final Publisher getPublisher() {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                int total = 0;
                for (int i = 0; i < items.length; i++) {
                    Publisher position = items[i].getTargetValue();
                    if (items[i].isEnabled() && position.isValid()) {
                        total += ((Decimal) position.getValue()).intValue();
                    }
                }
                return Boolean.valueOf(total <= 16);
            }
        }, collectOutputs());
    }

    /** The number of active channels, as a Decimal. */
    public final Publisher getTxCounter() {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return new Decimal(activeItems().length);
            }
        }, collectOutputs());
    }
}
