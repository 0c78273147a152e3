package portal.publishers;

/**
 * Compares a variable number of scalar values and returns
 * <code>Boolean.TRUE</code> or <code>Boolean.FALSE</code>, depending
 * on whether any scalar is different from the first.
 */
public final class InequalityOperator implements ExpressionFunction {
    /**
     * Returns whether any parameter value differs from the first.
     * @param parameters the list of parameters.
     * @return <code>Boolean.TRUE</code> if any input differs from the first,
     * otherwise <code>Boolean.FALSE</code>.
     */
    public final Object apply(final Publisher[] parameters) {

        // Return true if any value does not match the first
        for (int i = 1; i < parameters.length; i++) {
            // The first value must not be null; with fewer than two parameters the result is
            // always FALSE.
            if (!parameters[0].getValue().equals(parameters[i].getValue())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
