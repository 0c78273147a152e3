package portal.publishers;

/**
 * InverseAdapterCopy copies value to a TwoWayOperation's inverse while ignoring
 * the operands.
 */
final class InverseAdapterCopy implements InvertibleOperation {

    /**
     * The marker argument is not kept.
     */
    InverseAdapterCopy(portal.publishers.AdapterMarker arg,
            TwoWayOperation inverseTarget) {

        this.inverseTarget = inverseTarget;
    }

    /** Passes only the value parameter on to its TwoWayOperation delegate. */
    public final void inverse(Object value, Publisher[] ignored) {
        TwoWayOperation z = this.inverseTarget;
        z.inverse(value);
    }

    private TwoWayOperation inverseTarget;

}
