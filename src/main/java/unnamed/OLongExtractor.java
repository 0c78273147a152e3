package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter O (the long at byte offset 112) of a statistics record; the scale is not used.
 */
final class OLongExtractor implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat112();
	}
}
