package unnamed;

/**
 * Enumeration containing the supported rip modes.
 *
 */
public final class RipModeType
{
	private RipModeType(
		final int id,
		final String label)
	{
		super();

		// Checked only when assertions are enabled.
		assert( label != null );

		_id = id;
		_label = label;
	}

	public final int getId()
	{
		return _id;
	}

	public final String toString()
	{
		return _label;
	}

	private final int _id;
	private final String _label;

	/**
	 * Constant instance with the id 0. Its label
	 * comes from the attribute keys.
	 */
	public static final RipModeType OFF =
		new RipModeType(0, AttributeKeys.RIP_MODE_OFF.get(false) );

	/**
	 * Constant instance representing RIPv1. It uses
	 * the label "RIPv1".
	 */
	public static final RipModeType VERSION_1 =
		new RipModeType(1, "RIPv1");

	/**
	 * Constant instance representing RIPv2. It uses
	 * the label "RIPv2".
	 */
	public static final RipModeType VERSION_2 =
		new RipModeType(2, "RIPv2");

	/**
	 * Constant instance with the id 3. Its label
	 * comes from the attribute keys.
	 */
	public static final RipModeType STATIC =
		new RipModeType(3, AttributeKeys.RIP_MODE_STATIC.get(false) );

	/**
	 * Returns the instance corresponding to a given id.
	 *
	 * @param id the id to find
	 * @return the rip mode with the given id
	 * @throws IllegalArgumentException if the id
	 *  does not represent a valid rip mode
	 */
	public static RipModeType fromId(final int id)
	{
		switch( id )
		{
		case 0:

			return OFF;

		case 1:

			return VERSION_1;

		case 2:

			return VERSION_2;

		case 3:

			return STATIC;

		default:

			throw new IllegalArgumentException(
				"'RipModeType '" + id + "' not supported" );
		}
	}
}
