package portal.publishers;

/**
 * InverseAdapter passes the value to an TwoWayOperation's inverse, ignoring the
 * operands.
 */
final class InverseAdapter implements InvertibleOperation {
    /**
     * The marker argument is not kept.
     */
    InverseAdapter(portal.publishers.AdapterMarker arg, TwoWayOperation inverseTarget) {

        this.inverseTarget = inverseTarget;
    }

    /**
     * The operands are ignored; only the value reaches the operation.
     */
    public final void inverse(Object value, Publisher[] operands) {
        TwoWayOperation channelOperation = this.inverseTarget;
        channelOperation.inverse(value);
    }

    private TwoWayOperation inverseTarget;

}
