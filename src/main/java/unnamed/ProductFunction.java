/*
 * Multiplies the running sum by the record's scaled stat132 value.
 */
package unnamed;

final class ProductFunction implements LongEvaluator {
    public final long evaluate(final wmt.common.components.StatsRecord r, final long sum) {
        return sum * r.getScaledStat132();
    }
}
