package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * The value of the first publisher (the device time), recomputed when either publisher changes
 * (the second is the SNTP status); values written go to the first.
 */
final class PairOperation implements TwoWayOperation {
    private final Publisher first;
    private final Publisher second;

    PairOperation(Publisher first, Publisher second) {
        this.first = first;
        this.second = second;
    }

    public final Object operate() {
        return first.getValue();
    }

    public final void inverse(Object value) {
        first.setValue(value);
    }

    public final Operand[] getOperands() {
        return new Operand[] {first, second};
    }
}
