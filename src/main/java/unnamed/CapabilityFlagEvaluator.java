/*
 * Expression function that turns the capability flag of the first input's CapabilityResult into a
 * value through IncrementOperation.toBoolean.
 */
package unnamed;

final class CapabilityFlagEvaluator implements portal.publishers.ExpressionFunction
{
    private CapabilityFlagEvaluator(final byte b) {
    }

    /**
     * Only array[0] is read, and its value must be a CapabilityResult or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object evaluate(final portal.publishers.Publisher[] array) {
        return IncrementOperation.toBoolean(((CapabilityResult)array[0].getValue()).isCapable());
    }

    CapabilityFlagEvaluator() {
        this((byte)0);
    }
}
