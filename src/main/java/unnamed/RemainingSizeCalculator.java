/*
 * Computes how much of a count remains after subtracting the port-range sizes of the circuit rows
 * found for the source key. The result is bounded below by zero and above by the maximum size.
 */
package unnamed;

import portal.config.circuits.ContextPair;
import portal.config.circuits.PortRange;
import portal.publishers.BundleTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class RemainingSizeCalculator implements ExpressionFunction {
   private Publisher maxSize;
   private Publisher countSource;
   private BundleTable circuits;

   RemainingSizeCalculator(Publisher countSource, BundleTable circuits, Publisher maxSize) {
      this.countSource = countSource;
      this.circuits = circuits;
      this.maxSize = maxSize;
   }

   public final Object evaluate(Publisher[] sources) {
      int remaining = ((Decimal)this.countSource.getValue()).intValue();

      ContextPair pair;
      for(int row = 0; row < this.circuits.getRowCount(); ++row) {
         // Rows where findCircuit returns null are skipped; for the rest, the pair's secondary
         // column holds the port range.
         if((pair = CircuitRangeRowProvider.findCircuit(this.circuits, row, CircuitPlanner.sourceKey)) != null) {
            PortRange range = (PortRange)this.circuits.getValue(row, pair.secondary);
            remaining -= range.getSize();
         }
      }

      // Example: a count of 10 with ranges of 4 and 8 falls to -2 and clamps to 0. With one range
      // of 3 it is 7, and a maximum of 5 then returns 5.
      remaining = Math.max(0, remaining);
      return new Decimal(Math.min(remaining, ((Decimal)this.maxSize.getValue()).intValue()));
   }
}
