package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * True while the value equals the expected one; setting true writes the expected value.
 */
final class ComparisonOperation implements TwoWayOperation {
    private final Publisher value;
    private final Publisher expected;

    ComparisonOperation(Publisher value, Publisher expected) {
        this.value = value;
        this.expected = expected;
    }

    public final Operand[] getOperands() {
        return new Operand[] { value, expected };
    }

    public final Object operate() {
        return Boolean.valueOf(Preconditions.equalsNullSafe(value.getValue(), expected.getValue()));
    }

    public final void inverse(Object result) {
        if (Boolean.TRUE.equals(result)) {
            value.setValue(expected.getValue());
        }
    }
}
