package wmt.common.framework;

/**
 * A matcher for filtering
 */
public abstract class FilterMatcher {

    /**
     * Match the given circuit against this matcher
     * 
     * @return true if the circuit passes the filter; otherwise false
     */
    public abstract boolean matches(CircuitType circuitType);

    /**
     * This method supports the special case where a matcher is used as the key into a collection.
     * 
     * @param o
     *            The object to compare to this filter
     * @return True if the object is a CircuitType and passes this filter; otherwise the result of
     *         the default comparison
     */
    public boolean equals(Object o) {
        final FilterMatcher other = this;
        if (o instanceof CircuitType) {
            return other.matches((CircuitType) o);
        }
        return super.equals(o);
    }
}
