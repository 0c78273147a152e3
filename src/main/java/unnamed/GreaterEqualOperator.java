/*
 * A one-way publisher operation that tells whether a source value is at least a limit. create
 * pairs the source with a Constant holding the limit and wraps the operator in an
 * OperationExpression. getOperands reports both publishers, and operate computes the Boolean
 * result.
 */
package unnamed;

public final class GreaterEqualOperator implements portal.publishers.TwoWayOperation {
    private GreaterEqualOperator(portal.publishers.Publisher leftSource,
            portal.publishers.Publisher rightSource) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
    }

    public final portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Operand[] { leftSource, rightSource };
    }

    public final Object operate() {
        // The left value's compareTo decides, so that value must be Comparable with the right one.
        // Source 7 against limit 5 gives a positive result, so true; 5 against 5 gives 0, so also
        // true.
        final boolean
                flag = ((Comparable) leftSource.getValue()).compareTo(rightSource.getValue()) >= 0;
        return IncrementOperation.toBoolean(flag);
    }

    /**
     * The result cannot be written back to the source.
     */
    public final void inverse(Object aValue) {
        throw new UnsupportedOperationException();
    }

    public static portal.publishers.Publisher create(
            portal.publishers.Publisher rawSource, Comparable aLimit) {
        return new portal.publishers.OperationExpression(new GreaterEqualOperator(rawSource,
                new portal.publishers.Constant(aLimit)));
    }

    private final portal.publishers.Publisher leftSource;
    private final portal.publishers.Publisher rightSource;
}
