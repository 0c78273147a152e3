package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter B (the long at byte offset 8) of a statistics record; the scale is not used.
 */
final class RuleFunctionB implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat8();
	}
}
