package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Returns the record's first counter, the elapsed ticks, and ignores the scale argument.
 */
final class ElapsedTicksSource implements LongEvaluator {
    public final long evaluate(StatsRecord record, long scale) {
        return record.getStat0();
    }
}
