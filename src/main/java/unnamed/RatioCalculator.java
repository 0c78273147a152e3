/*
 * Computes a per-second rate for one row of a monitoring window. The row's timeline period
 * supplies the item registry for a fixed link style, and also the duration. The scaler turns the
 * owning slot's item into a total, which is divided by that duration.
 */
package unnamed;

public final class RatioCalculator implements RowValueCalculator {

   private final LongEvaluator scaler;
   private static final wmt.common.components.PeriodDataDesc defaultStyle;

   static {
      defaultStyle = new wmt.common.components.PeriodDataDesc(
         wmt.common.components.LinkType.SIXTH_KIND,
         wmt.common.components.Protection.NONE);
   }

   public RatioCalculator(LongEvaluator s) {
      this.scaler = s;
   }

   public final double calculate(RowWindow monitorItems, int row) {
      wmt.common.components.TimelinePeriod period;
      wmt.common.components.ItemRegistry pm;
      if ((pm = (wmt.common.components.ItemRegistry) (period = (
         wmt.common.components.TimelinePeriod) monitorItems.getElement(row)).getEntry(
         defaultStyle)) == null) {
         // A missing entry fails here when assertions are enabled; otherwise the row yields NaN.
         assert false;
         return Double.NaN;
      } else if (!pm.isEnabled()) {
         // A disabled registry reports a rate of zero rather than a computed value.
         return 0.0D;
      } else {
         long durationSeconds = period.getDurationSeconds();
         Slot slot = ((ItemListModel) monitorItems).getOwner();
         // For example, a scaled total of 600 over a 300-second period gives 2.0. A zero duration
         // makes the double division return an infinite or NaN result.
         return (double) this.scaler.evaluate(pm.getItem(slot),
            durationSeconds) / (double) durationSeconds;
      }
   }

   public final NumericFunction getRateModel() {
      return new RangeIntegrator();
   }
}
