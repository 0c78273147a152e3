package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter E (the long at byte offset 32) of a statistics record; the scale is not used.
 */
final class RuleFunctionE implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat32();
	}
}
