package unnamed;

import wmt.common.components.StatsRecord;

/**
 * An evaluator whose offset is always zero, whatever the record.
 */
final class ZeroOffsetSource implements LongEvaluator
{
    public final long evaluate(StatsRecord record, long scale)
    {
        return 0L;
    }
}
