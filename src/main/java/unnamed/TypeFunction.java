package unnamed;

/**
 * Returns the type of the object.
 * 
 * 
 */
final class TypeFunction implements portal.publishers.ExpressionFunction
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
	TypeFunction(portal.publishers.Publisher source)
	{
		super();
		this.source = source;
	}
	
	/**
	 * Returns the type of the object.
	 */
	public Object evaluate(portal.publishers.Publisher[] context)
	{
		// context is ignored. The source value must be a ToggleableType.
		return ((ToggleableType)source.getValue()).getType();
	}
}
