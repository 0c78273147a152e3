/*
 * Combines a rate selection model with enabled, selection and details publishers into a
 * CapabilityResult. An enabled but unready selection yields a failed result carrying the
 * selectionUnavailable message. A true selection flag yields a successful result with the details'
 * text and detail. Anything else gives a failed result with no text.
 */
package unnamed;

/**
 * Derives a CapabilityResult from a rate selection and three publishers; it is recomputed from the
 * operands listed below.
 */
final class ResultOperator implements portal.publishers.TwoWayOperation {
    private final RateSelectionModel context;
    private final portal.publishers.Publisher enabledPublisher;
    private final portal.publishers.Publisher selectionPublisher;
    private final portal.publishers.Publisher detailsPublisher;

    public ResultOperator(RateSelectionModel context,
            portal.publishers.Publisher enabledPublisher,
            portal.publishers.Publisher selectionPublisher,
            portal.publishers.Publisher detailsPublisher) {
        this.context = context;
        this.enabledPublisher = enabledPublisher;
        this.selectionPublisher = selectionPublisher;
        this.detailsPublisher = detailsPublisher;
    }

    /**
     * Writes back are ignored; the result can only be derived, never pushed into the operands.
     */
    public final void inverse(Object value) {}

    public final Object operate() {

        // The enabled value is unboxed only when the selection isn't ready; a null value there, or
        // a null selection value below, throws NullPointerException.
        if (!context.getSelection().isReady()
                && ((Boolean) enabledPublisher.getValue()).booleanValue()) {
            LocalizedString message = Messages.selectionUnavailable;
            return new CapabilityResult(false, message.format(false, new String[0]), null);
        }
        if ((Boolean) selectionPublisher.getValue()) {
            return new CapabilityResult(true, ((RateDetails) detailsPublisher.getValue()).getText(),
                    ((RateDetails) detailsPublisher.getValue()).getDetail());
        }
        return new CapabilityResult(false, null, null);
    }

    /**
     * The context itself is listed first, so a change in the selection model also triggers a
     * recompute.
     */
    public final portal.publishers.Operand[] getOperands() {

        return new portal.publishers.Publisher[] {
            context, enabledPublisher, selectionPublisher, detailsPublisher
        };
    }
}
