package unnamed;

/**
 * Returns <code>false</code> if the publisher object is disabled.
 * 
 */
final class EnabledFlagFunction implements portal.publishers.ExpressionFunction
{
	/**
	 * The source publisher.
	 */
	private portal.publishers.Publisher source;
	
	/**
	 * Constructor.
	 * 
	 * @param source the source publisher
	 */
	EnabledFlagFunction(portal.publishers.Publisher source)
	{
		super();
		this.source = source;
	}
	
	/**
	 * Returns the enabled flag of the source value.
	 */
	public Object evaluate(portal.publishers.Publisher[] context)
	{
		// context is ignored. The source value must be a ToggleableType, or a ClassCastException
		// is thrown.
		return IncrementOperation.toBoolean( ((ToggleableType)source.getValue())._enabled );
	}
}
