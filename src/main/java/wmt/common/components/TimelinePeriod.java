/*
 * Holds one time span between two ZonedDates together with RowComponent values keyed by
 * PeriodDataDesc, and sorts periods by start time. Periods with equal start and duration are
 * combined through merge, which copies the other period's entries into this one.
 */
package wmt.common.components;

import java.text.DateFormat;
import java.util.HashMap;

import unnamed.Preconditions;
import unnamed.DateFormats;

import wmt.common.framework.ZonedDate;

public final class TimelinePeriod implements Comparable
{
	private final ZonedDate start;
	private final ZonedDate end;
	private final HashMap entries = new HashMap(1);
	private final long durationSeconds;

	public TimelinePeriod(ZonedDate start, ZonedDate end) {
		if(start == null || end == null) {
			throw new NullPointerException();
		}
		this.start = start;
		this.end = end;
		// Whole seconds, truncated toward zero: 90,999 ms gives 90, and an end before the start
		// gives a negative value.
		this.durationSeconds = (this.end.getDate().getTime() - this.start.getDate().getTime()) / 1000;
	}

	public ZonedDate getStart()
	{
		return start;
	}

	public ZonedDate getEnd()
	{
		return end;
	}

	public void putEntry(PeriodDataDesc basetype, RowComponent basevalue)
	{
		Preconditions.requireNonNull(basetype,basevalue);
		entries.put(basetype,basevalue);
	}

	public RowComponent getEntry(PeriodDataDesc basetype)
	{
		return (RowComponent)entries.get(basetype);
	}

	public long getDurationSeconds()
	{
		return durationSeconds;
	}

	/**
	 * Orders by start date alone and assumes both periods have the same length; anything that
	 * isn't a TimelinePeriod compares as equal.
	 */
	public int compareTo(Object other)
	{
		if(!(other instanceof TimelinePeriod))
			return 0;
		TimelinePeriod o = (TimelinePeriod)other;
		assert durationSeconds == o.durationSeconds;
		return start.getDate().compareTo(o.start.getDate());
	}

	public void merge(TimelinePeriod other) {
		// start and duration are expected to be the same
		assert start.equals(other.start) && durationSeconds == other.durationSeconds;
		// Entries from other overwrite any this period already holds under the same descriptor.
		entries.putAll(other.entries);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("TimelinePeriod");
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM);
		sb.append(DateFormats.format(df,start.toCalendar()));
		sb.append(" - ");
		sb.append(DateFormats.format(df,end.toCalendar()));
		sb.append(" ");
		sb.append(entries);
		return sb.toString();
	}
}
