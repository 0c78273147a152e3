/*
 * A boolean operation that is true when the first publisher's value is an element of the List
 * published by the second. Both values are read afresh on each operate call. contains2 wraps the
 * operation in an OperationPublisher.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListContainsCheck implements portal.publishers.TwoWayOperation {
    private final portal.publishers.Publisher first;
    private final portal.publishers.Publisher second;

    private ListContainsCheck(final portal.publishers.Publisher first, final portal.publishers.Publisher second) {
        this.first = first;
        this.second = second;
    }

    public static portal.publishers.Publisher contains2(final portal.publishers.Publisher pubList1, final portal.publishers.Publisher pubList2) {
        return new portal.publishers.OperationPublisher(new ListContainsCheck(pubList1, pubList2));
    }

    /**
     * Fixes the list to a constant built from args; for example, new ListContainsCheck(p, a, b)
     * tests whether p's value is a or b.
     */
    public ListContainsCheck(final portal.publishers.Publisher value, final Object... args) {
        this(value, new portal.publishers.Constant(Arrays.asList(args)));
    }

    public final portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Operand[] { this.first, this.second };
    }

    /**
     * The check cannot be run backwards; any attempt to write a value throws.
     */
    public void inverse(final Object o) {
        throw new UnsupportedOperationException();
    }

    public Object operate() {
        // The second publisher must publish a List, or the cast fails.
        final List second = (List)this.second.getValue();
        final Object first = this.first.getValue();
        return IncrementOperation.toBoolean(second.contains(first));
    }
}
