package unnamed;

/**
 * Stepper that never finishes and increments the source integer by one on each step.
 */
final class IncrementOperator implements portal.publishers.CellStepper {
    public final boolean isFinished(portal.publishers.Cell publisher, Object status) {
        return false;
    }

    public final Object nextValue(portal.publishers.Cell publisher) {
        // Assumes the source value is an Decimal; any other type throws ClassCastException.
        return new Decimal(((Decimal)publisher.getSource().getValue()).intValue()+1);
    }
}
