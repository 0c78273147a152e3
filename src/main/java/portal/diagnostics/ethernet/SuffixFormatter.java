/*
 * Returns a localized counter prefix followed by a space when the owner's channel value is
 * nonzero, and an empty string otherwise.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.Messages;

final class SuffixFormatter implements ExpressionFunction {
   private EthernetDetailPanel owner;

   SuffixFormatter(EthernetDetailPanel owner) {
      this.owner = owner;
   }

   public final Object evaluate(Publisher[] args) {
      // intValue truncates, so 0.9 yields "".
      if (((Decimal) this.owner.channel.getValue()).intValue() != 0) {
         return new StringBuffer().append(Messages.COUNTER_PREFIX.format(false, new String[0])).append(" ").toString();
      }

      return "";
   }
}
