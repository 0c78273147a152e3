package unnamed;

import wmt.common.components.StatsRecord;

/**
 * An evaluator whose delta is always zero, whatever the record.
 */
final class ZeroDeltaSource implements LongEvaluator
{
    public final long evaluate(StatsRecord record, long scale)
    {
        return 0L;
    }
}
