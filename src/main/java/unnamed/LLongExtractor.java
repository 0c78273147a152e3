package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Returns the raw stat and ignores the scale argument.
 */
final class LLongExtractor implements LongEvaluator
{
	public final long evaluate(StatsRecord record, long scale) 
	{
		return record.getStat88();
	}
}
