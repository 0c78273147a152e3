package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter A (the long at byte offset 0) of a statistics record; the scale is not used.
 */
final class RuleFunctionA implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat0();
	}
}
