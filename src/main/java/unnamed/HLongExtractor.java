package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter H (the long at byte offset 56) of a statistics record; the scale is not used.
 */
final class HLongExtractor implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat56();
	}
}
