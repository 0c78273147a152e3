package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads counter C (the long at byte offset 16) of a statistics record; the scale is not used.
 */
final class RuleFunctionC implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale)
	{
		return record.getStat16();
	}
}
