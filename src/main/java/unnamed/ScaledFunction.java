/*
 * Multiplies the running sum by the record's scaled stat128 value.
 */
package unnamed;

final class ScaledFunction implements LongEvaluator {
    public final long evaluate(final wmt.common.components.StatsRecord r, final long sum) {
        return sum * r.getScaledStat128();
    }
}
