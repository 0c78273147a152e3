package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Computes one long from a statistics record; the second argument is a running or scale value
 * that some evaluators use.
 */
public interface LongEvaluator
{
    long evaluate(StatsRecord record, long scale);
}
