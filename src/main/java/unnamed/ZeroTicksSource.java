package unnamed;

import wmt.common.components.StatsRecord;

/**
 * An evaluator whose ticks is always zero, whatever the record.
 */
final class ZeroTicksSource implements LongEvaluator
{
    public final long evaluate(StatsRecord record, long scale)
    {
        return 0L;
    }
}
