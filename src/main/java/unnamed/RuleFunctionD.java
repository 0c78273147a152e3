package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter D (the long at byte offset 24) of a statistics record; the scale is not used.
 */
final class RuleFunctionD implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat24();
	}
}
