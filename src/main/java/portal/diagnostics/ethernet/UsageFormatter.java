/*
 * Renders a Decimal publisher's value as a string, using "<1" for any value above 0 and below 1,
 * and the float form otherwise.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;

final class UsageFormatter implements ExpressionFunction {
   private Publisher value;

   UsageFormatter(EthernetDetailPanel row, Publisher value) {
      this.value = value;
   }

   public final Object evaluate(Publisher[] args) {
      // Example: 0.25 shows "<1", 2 shows "2.0", and -0.5 shows "-0.5".
      if (((Decimal) this.value.getValue()).floatValue() < 1.0F && ((Decimal) this.value.getValue()).floatValue() > 0.0F) {
         return "<1";
      } else {
         return new StringBuffer().append(((Decimal) this.value.getValue()).floatValue()).append("").toString();
      }
   }
}
