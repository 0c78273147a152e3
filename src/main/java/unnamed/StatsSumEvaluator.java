/*
 * Evaluates a stats record to the sum of six of its stat fields, ignoring the running sum passed
 * in.
 */
package unnamed;

final class StatsSumEvaluator implements LongEvaluator {
    public final long evaluate(final wmt.common.components.StatsRecord record, final long sum) {
        final wmt.common.components.StatsRecord r;
        return (r = record).getStat96() +
            r.getStat104() +
            r.getStat88() +
            r.getStat64() +
            r.getStat56() +
            r.getStat72();
    }
}
