package unnamed;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.Attributes;
import syviza.definition.EthernetPortUse;

/**
 * The settings of one Ethernet port or channel of a slot: whether it is in use, its speed and
 * duplex, and the labels shown for them.
 */
public final class ChannelSettings {
    private final Slot slot;
    private final Publisher portUse;
    private final Publisher state;
    private final Publisher speed;
    /** The port's speed in Mbit/s. */
    final Publisher combinedLink;
    private final Publisher label;
    private final Publisher rate;

    public ChannelSettings(Slot slot, Scope scope) {
        this.slot = slot;
        final IntValue position = slot.toPosition();
        portUse = scope.getPublisherWithOptions(Attributes.PORT_USE, position);
        state = new OperationExpression(new InUse(), portUse);
        speed = scope.getPublisher(Attributes.SPEED);
        combinedLink = new OperationExpression(new SpeedValue(), speed);
        final Publisher duplex = scope.getPublisherWithOptions(Attributes.DUPLEX, position);
        final Publisher channel = new Constant(new Decimal(slot.isChannel() ? slot.getChannelIndex() : -1));
        label = new OperationExpression(new ChannelLabelFormatter(this), speed, duplex, channel);
        rate = new OperationExpression(new CountedRateFormatter(this, channel), combinedLink, channel);
    }

    /** The settings of the entry's slot in the entry's scope. */
    public static ChannelSettings create(EntryPair entry) {
        return new ChannelSettings(entry.getInfo(), entry.getSensor());
    }

    public final Slot getSlot() {
        return slot;
    }

    /** True while the port is in use (not disabled). */
    public final Publisher getState() {
        return state;
    }

    /** Same as {@link #getState}: the port's row shows while it is in use. */
    public final Publisher getPrimary() {
        return state;
    }

    /** The speed/duplex label, with the channel number in front. */
    public final Publisher getSecondary() {
        return label;
    }

    /** The rate label, with the channel number in front. */
    public final Publisher getTertiary() {
        return rate;
    }

    public final Publisher getSelectionState() {
        return state;
    }

    public final Publisher getVisibilityState() {
        return state;
    }

    /** The rates are shown while the port is in use. */
    public final Publisher getRatesVisibility() {
        return state;
    }

    public final Dependency[] getDependencies() {
        return new Dependency[] { portUse, speed };
    }

    /** The slot's name and kind, as listed in a row. */
    public final Ref getDataRef() {
        return new Ref(slot);
    }

    /** Name and kind of a slot. */
    public static final class Ref {
        private final Slot slot;

        Ref(Slot slot) {
            this.slot = slot;
        }

        public final String getTitle() {
            return slot.getLabel();
        }

        public final String getValue() {
            return String.valueOf(slot.getNumber());
        }

        /** Ports are listed always; channels only while in use. */
        public final boolean isAlwaysVisible() {
            return !slot.isChannel();
        }
    }

    private static final class InUse implements ExpressionFunction {
        public Object evaluate(Publisher[] operands) {
            return Boolean.valueOf(operands[0].getValue() != EthernetPortUse.DISABLED);
        }
    }

    private static final class SpeedValue implements ExpressionFunction {
        public Object evaluate(Publisher[] operands) {
            final EthernetSpeed value = (EthernetSpeed) operands[0].getValue();
            return Integer.valueOf(value == null ? 0 : value.getSpeed());
        }
    }
}
