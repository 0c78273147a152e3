/*
 * Immutable pair of a boolean and a reason text, with static helpers that wrap OrCombiner,
 * AndCombiner or NegatedValue in an OperationExpression whose inputs are the same publishers that
 * were handed to the combiner.
 */
package unnamed;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class BooleanResult implements ValueChangeListener2
{
	private final boolean _val;
	private final String _reason;
	
	public BooleanResult(boolean val, String reason)
	{
		_val = val;
		_reason = reason;
	}

	public final String getReason() { return _reason; }
	public final boolean getVal() { return _val; }
	
	/**
	 * Equality and the hash code are both delegated to ReflectionHelper, so any change to one must
	 * be matched in the other to keep them in step.
	 */
	public final boolean equals(Object obj)
	{
		return ReflectionHelper.equalsDeep(this, obj);
	}

	public final int hashCode()
	{
		return ReflectionHelper.hashCode(this);
	}
    
    public static Publisher or(Publisher ... items)
    {
        return new OperationExpression(
                new OrCombiner(items),
                items);
    }

    public static Publisher and(Publisher ... items)
    {
        return new OperationExpression(
                new AndCombiner(items),
                items);
    }

    public static Publisher not(Publisher item)
    {
        return new OperationExpression(
                new NegatedValue(item),
                item);
    }

	public final String toString() 
	{
		// Renders as "(value,reason)", for example "(true,ok)"; a null reason appears as "null".
		return new StringBuffer()
				  .append("(")
				  .append(_val)
				  .append(",")
				  .append(_reason)
				  .append(")")
				  .toString();
	}
}
