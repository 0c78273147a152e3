/*
 * Turns a tick total into a whole count of one unit, optionally wrapped, and formats it as the
 * count followed by the pluralized unit name.
 */
package unnamed;

final class UnitCounter
{

	public UnitCounter(String name, long size, long wrap)
	{
		assert name != null;
		assert size > 0L;
		unitName = name;
		unitSize = size;
		wrapCount = wrap;
	}

	public final void setTicks(long l)
	{
		// With unit size 1000 and wrap 60, ticks 125000 reduce to 5000 and give count 5. A wrap of
		// zero or less keeps the full total.
		if(wrapCount > 0L)
			l %= unitSize * wrapCount;
		// Any total below one unit, negatives included, gives 0.
		if(l < unitSize)
		{
			count = 0L;
			return;
		} else
		{
			count = l / unitSize;
			return;
		}
	}

	public final boolean hasCount()
	{
		if(count > 0L)
			return true;
		else
			return false;
	}

	public final String format()
	{
		return (new StringBuffer()).append(count).append(" ").append(StringUtils.pluralize(count, unitName)).toString();
	}

	private final long unitSize;
	private final String unitName;
	private final long wrapCount;
	private long count;
}
