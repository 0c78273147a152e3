package unnamed;

import syviza.definition.ObjectDef;

/**
 * Rule that restricts the target attribute to {@link Decimal#ZERO}.
 * 
 */
public final class BinaryValueRule implements portal.publishers.KeyedStore
{
	/**
	 * The restricted attribute.
	 */
	private final ObjectDef target;
	
	/**
	 * Creates a new rule.
	 * 
	 * @param source the restricted attribute
	 */
	public BinaryValueRule(ObjectDef source)
	{
		super();
		this.target = source;
	}
	
	/**
	 * Returns {@link Decimal#ZERO} if <code>source</code> is the target, or <code>null</code> otherwise.
	 */
	public Object lookup(portal.publishers.Attribute source)
	{
		// Identity comparison. Any other attribute gets null from this rule.
		if ( target == source )
		{
			return Decimal.ZERO;
		}
		
		return null;
	}
	
	/**
	 * Returns {@link Decimal#ONE} if <code>source</code> is the target, or <code>null</code> otherwise.
	 */
	public Object fetch(portal.publishers.Attribute source)
	{
		if ( target == source )
		{
			// For the target, fetch gives ONE where lookup gives ZERO.
			return Decimal.ONE;
		}
		
		return null;
	}
	
	/**
	 * Determines if <code>value</code> passes this rule for attribute <code>source</code>.
	 */
	public boolean matches(portal.publishers.Attribute source, Object value)
	{
		// Attributes other than the target always pass. For the target, value must not be null.
		if ( target == source )
		{
			return value.equals(Decimal.ZERO);
		}
		
		return true;
	}
}
