/*
 * Formats a Decimal publisher's value as text, giving "<1" for values strictly between 0 and 1 and
 * the float's string form otherwise.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;

final class LoadFormatter implements ExpressionFunction {
   private Publisher value;

   LoadFormatter(EthernetDetailPanel row, Publisher value) {
      this.value = value;
   }

   public final Object evaluate(Publisher[] args) {
      // Example: 0.4 gives "<1", while 0 and 1 give "0.0" and "1.0"; a null value throws.
      if (((Decimal) this.value.getValue()).floatValue() < 1.0F && ((Decimal) this.value.getValue()).floatValue() > 0.0F) {
         return "<1";
      } else {
         return new StringBuffer().append(((Decimal) this.value.getValue()).floatValue()).append("").toString();
      }
   }
}
