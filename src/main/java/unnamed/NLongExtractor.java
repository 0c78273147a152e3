package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter N (the long at byte offset 104) of a statistics record; the scale is not used.
 */
final class NLongExtractor implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat104();
	}
}
