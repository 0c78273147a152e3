/*
 * Yields a Decimal of -1 when the status publisher reads ChannelStatus.down, and otherwise passes
 * through the value publisher's Decimal; the arguments given to evaluate are not read.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;

import syviza.definition.ChannelStatus;

final class FallbackValue implements ExpressionFunction {
   private Publisher statusSource;
   private Publisher valueSource;

   FallbackValue(EthernetDetailPanel row, Publisher statusSource, Publisher valueSource) {
      this.statusSource = statusSource;
      this.valueSource = valueSource;
   }

   public final Object evaluate(Publisher[] args) {
      if (this.statusSource.getValue() == ChannelStatus.down) {
         return new Decimal(-1.0D);
      }

      // A non-Decimal value throws ClassCastException here.
      return (Decimal) this.valueSource.getValue();
   }
}
