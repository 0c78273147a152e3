/*
 * Wraps a count of seconds with value equality and a display string.
 */
package unnamed;

final class DurationValue
{
	int seconds;

	public DurationValue(int seconds)
	{
		this.seconds = seconds;
	}

	public final String toString()
	{
		StringBuffer buffer = new StringBuffer();
		if (seconds == 0)
		{
			buffer.append("None");
		}
		else if (seconds % 60 == 0)
		{
			// Whole minutes are shown as minutes: 120 gives 2 with the pluralized minute unit,
			// while 90 goes to the seconds branch.
			int minutes = seconds / 60;
			buffer.append(minutes).append(StringUtils.pluralize(minutes, AttributeKeys.MINUTE_UNIT.text(false, new String[0])));
		}
		else
		{
			buffer.append(seconds).append(StringUtils.pluralize(seconds, AttributeKeys.SECOND_UNIT.text(false, new String[0])));
		}
		return buffer.toString();
	}

	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		DurationValue that = (DurationValue)o;
		if (seconds != that.seconds)
		{
			return false;
		}
		return true;
	}

	public final int hashCode()
	{
		// Same seconds give the same hash, matching equals.
		return seconds * 29;
	}

}
