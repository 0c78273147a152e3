package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;

/**
 * Operation that compares the value of the first publisher to the value of the
 * second one; if the first is zero and the second is not zero, the result is a
 * failed BooleanResult with a message.
 */
public final class NonZeroCheck implements TwoWayOperation {

    private final Publisher left;

    private final Publisher right;

    /**
     * Not currently used.
     */
    private final Publisher third;

    /**
     * Constructor.
     * 
     * @param left2
     *            If zero and right2 is not zero, returns
     *            BooleanResult(false).
     * @param right2
     *            The other end value.
     * @param other02
     *            Ignored.
     */
    private NonZeroCheck(Publisher left2, Publisher right2, Publisher other02) {

        // The third argument is dropped, so the third operand is always null.
        left = left2;
        right = right2;
        third = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.TwoWayOperation#getOperands()
     */
    public final Operand[] getOperands() {

        // Null operands are filtered out, so in practice only left and right are reported as
        // dependencies.
        return (Operand[]) SetUtils.nonNullArray(new Operand[] { left, right, third });
    }

    /**
     * Creates an operation to determine if the given pair of source and
     * destination rates are compatible.
     * 
     * @param bandwidth
     *            This is the first argument to the operation. If it is zero and
     *            counterBandwidth is not zero, the check fails.
     * @param counterBandwidth
     *            The second argument to the operation.
     * @return The predicate operation.
     */
    public static Publisher of(Publisher bandwidth, Publisher counterBandwidth) {

        // Wrapped so the check can be used wherever a Publisher is expected.
        return new OperationPublisher(new NonZeroCheck(bandwidth, counterBandwidth, null));
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.TwoWayOperation#operate()
     */
    public final Object operate() {
        // Both values must be Decimal; intValue truncates, so 0.5 counts as zero. Example: left 0,
        // right 10 fails; left 0, right 0 passes.
        if (((Decimal) left.getValue()).intValue() == 0 && ((Decimal) right.getValue()).intValue() != 0) {
            LocalizedString message = AttributeKeys.ZERO_RATE_MISMATCH;
            // Only the failing result carries a message; a passing result has a null message.
            return new BooleanResult(false, message.format(false));
        }
        return new BooleanResult(true, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.TwoWayOperation#inverse(java.lang.Object)
     */
    public final void inverse(Object printer) {

        // No action.
    }
}
