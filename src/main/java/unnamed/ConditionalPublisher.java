/*
 * Computes one port's Boolean from three publishers: a condition, the Ethernet port mode and a
 * value. Each create method wraps the result in an OperationPublisher. The three-argument create
 * builds the value publisher itself through an exclusive selector over the slot's first channel
 * part, while the four-argument one takes it from the caller. inverse ignores writes.
 */
package unnamed;

public final class ConditionalPublisher implements portal.publishers.TwoWayOperation {
    private final portal.publishers.Publisher modeSource;
    private final portal.publishers.Publisher valueSource;
    private final portal.publishers.Publisher conditionSource;
    private final Slot port;

    private ConditionalPublisher(final portal.publishers.Publisher modeSource, final portal.publishers.Publisher valueSource, final portal.publishers.Publisher conditionSource, final Slot port) {
        this.modeSource = modeSource;
        this.valueSource = valueSource;
        this.conditionSource = conditionSource;
        this.port = port;
    }

    public static portal.publishers.Publisher create(final ProtocolFactory address, final FrameworkNode frameworkNode, final Slot slot) {
        return create(address, frameworkNode, ExclusiveSelector.create(address, frameworkNode, ChannelParts.create(address, frameworkNode, slot).getFirst(), slot), slot);
    }

    public static portal.publishers.Publisher create(final ProtocolFactory address, final FrameworkNode frameworkNode, final portal.publishers.Publisher publisher, final Slot slot) {
        return new portal.publishers.OperationPublisher(new ConditionalPublisher(EthernetModeOperation.buildChooser(new Scope(address, frameworkNode)), publisher, ConditionOperator.create(address, frameworkNode, slot), slot));
    }

    public final Object operate() {
        // A false condition gives FALSE. Otherwise, an aggregated slave port gives FALSE, any
        // other aggregated port gives the negated value, and a non-aggregated port gives TRUE.
        // Example: condition true, aggregated, not slave, value true gives FALSE. A null condition
        // or value fails the unboxing.
        if (!(boolean)this.conditionSource.getValue()) {
            return Boolean.FALSE;
        }
        final Status ethPortMode = (Status)this.modeSource.getValue();
        if (ethPortMode.isAggregated()) {
            if (ethPortMode.isSlave()) {
                return Boolean.FALSE;
            }
            return Booleans.valueOf(!(boolean)this.valueSource.getValue());
        }
        else {
            return Boolean.TRUE;
        }
    }

    public final void inverse(final Object o) {
    }

    public final String toString() {
        return this.port.getLabel();
    }

    public final portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Publisher[] { this.modeSource, this.valueSource, this.conditionSource };
    }
}
