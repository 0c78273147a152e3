/*
 * Evaluates a stats record to its stat40 value, ignoring the running sum.
 */
package unnamed;

final class FieldFunction implements LongEvaluator {
    public final long evaluate(final wmt.common.components.StatsRecord r, final long sum) {
        return r.getStat40();
    }
}
