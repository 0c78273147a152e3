package unnamed;

/**
 * Matches input objects that are less or equal to some other {@link Comparable}.
 * 
 */
public final class LessOrEqualCondition implements Applicability, ValueChangeListener2
{
	private final Comparable _val;
	
	/**
	 * Creates a new condition that matches values that compares &lt;= to <code>threshold</code>.
	 * 
	 * @param threshold the threshold
	 */
	public LessOrEqualCondition(Comparable threshold)
	{
		super();
		this._val = threshold;
	}
	
	/**
	 * Matches if the input compares &lt;= 0 to the pre-defined object.
	 */
	public boolean applies(Comparable input)
	{
		// With threshold 5, input 5 matches and input 6 does not. A null input throws
		// NullPointerException.
		if ( input.compareTo(_val) <= 0 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Compares reflectively.
	 */
	public boolean equals(Object object)
	{
		// Equality comes from the fields, so conditions with equal thresholds are equal. hashCode
		// uses the same reflective basis to stay consistent.
		return ReflectionHelper.equalsDeep(this, object);
	}
	
	/**
	 * Computes the hash code reflectively.
	 */
	public int hashCode()
	{
		return ReflectionHelper.hashCode(this);
	}
	
	/**
	 * Creates a publisher derived from the given publisher.
	 */
	public static portal.publishers.Publisher create(portal.publishers.Publisher obj)
	{
		return new portal.publishers.OperationExpression(new ValueWrapper(obj), obj);
	}
	
	public boolean applies(Object obj)
	{
		// A value that is not Comparable throws ClassCastException.
		return applies((Comparable)obj);
	}
}
