/*
 * An Applicability test that the value it was built with fails, compared through
 * Preconditions.equalsNullSafe, plus static helpers that wrap a table in an operation expression.
 * applies returns the negation of that comparison.
 */
package unnamed;

public class ValueMatcher implements Applicability {

    private Object value;
        
    ValueMatcher(final Object value) {
        this.value = value;
    }

    public final boolean applies(final Object value) {
        return !Preconditions.equalsNullSafe(this.value, value);
    }

    /**
     * This constructor leaves the stored value null.
     */
    public ValueMatcher() {}

	public static portal.publishers.Publisher wrapSet(final portal.publishers.ColumnTable original) {
        // Both helpers pass the same table as the function's input and as the expression's
        // argument.
        return new portal.publishers.OperationExpression(new CountFunction(original), original);
    }

	public static portal.publishers.Publisher wrapConnection(final portal.publishers.BundleTable original) {
	    return new portal.publishers.OperationExpression(new ValueFunction(original), original);
	}


}
