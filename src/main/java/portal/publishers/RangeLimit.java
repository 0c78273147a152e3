package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * A value with an upper and a lower bound, each given by a publisher (or none): values past a
 * bound are not allowed.
 */
public final class RangeLimit {

    final Publisher value;
    private final Publisher upper;
    private final Publisher lower;

    /**
     * @param value         The publisher of the value.
     * @param upper         The publisher of the highest value allowed, or null for none.
     * @param lower         The publisher of the lowest value allowed, or null for none.
     */
    public RangeLimit(Publisher value, Publisher upper, Publisher lower) {
        this.value = value;
        this.upper = upper;
        this.lower = lower;
    }

    /** @return Whether the value is within the bounds that are known now. */
    public boolean allows(Object candidate) {
        return !beyond(candidate, upper, 1) && !beyond(candidate, lower, -1);
    }

    private static boolean beyond(Object candidate, Publisher bound, int side) {
        if (bound == null || !bound.isBound() || !(candidate instanceof Comparable)) {
            return false;
        }
        Object limit = bound.getValue();
        return limit != null && Integer.signum(((Comparable) candidate).compareTo(limit)) == side;
    }

    /** @return The value and the bounds given. */
    Operand[] getOperands() {
        List operands = new ArrayList();
        operands.add(value);
        if (upper != null) {
            operands.add(upper);
        }
        if (lower != null) {
            operands.add(lower);
        }
        return (Operand[]) operands.toArray(new Operand[operands.size()]);
    }
}
