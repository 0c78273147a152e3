/*
 * Enum-style type with exactly three constants, pointRight, pointLeft and none, with ordinals 0 to
 * 2. The static block creates them and passes a copy of the value array to registerValues.
 */
package unnamed;

public final class PointDirection extends EnumBase
{
	public static final PointDirection pointRight;
	public static final PointDirection pointLeft;
	public static final PointDirection none;
	private static final PointDirection[] $VALUES;

	static {
		pointRight = new PointDirection("pointRight", 0);
		pointLeft = new PointDirection("pointLeft", 1);
		none = new PointDirection("none", 2);
		$VALUES = new PointDirection[]{PointDirection.pointRight, PointDirection.pointLeft, PointDirection.none};
		registerValues($VALUES.clone(), PointDirection.class);
	}

	private PointDirection(final String name, final int ordinal)
	{
		super(name, ordinal);
	}
}
