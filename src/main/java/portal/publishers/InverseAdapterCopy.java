package portal.publishers;

/**
 * InverseAdapterCopy copies value to a Operation2's inverse while ignoring
 * the operands.
 */
final class InverseAdapterCopy implements InvertibleOperation {

    /**
     * The marker argument is not kept.
     */
    InverseAdapterCopy(portal.publishers.AdapterMarker arg,
            Operation2 inverseTarget) {

        this.inverseTarget = inverseTarget;
    }

    /** Passes only the value parameter on to its Operation2 delegate. */
    public final void inverse(Object value, Publisher[] ignored) {
        Operation2 z = this.inverseTarget;
        z.inverse(value);
    }

    private Operation2 inverseTarget;

}
