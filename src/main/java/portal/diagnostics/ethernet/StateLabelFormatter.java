/*
 * Chooses a status label: the status's own name when up or down, otherwise a localized counter
 * label when the owner's channel value is nonzero, and otherwise a single space.
 */
package portal.diagnostics.ethernet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.Messages;

import syviza.definition.ChannelStatus;

final class StateLabelFormatter implements ExpressionFunction {
   private Publisher stateSource;
   private EthernetDetailPanel owner;

   StateLabelFormatter(EthernetDetailPanel owner, Publisher stateSource) {
      this.owner = owner;
      this.stateSource = stateSource;
   }

   public final Object evaluate(Publisher[] args) {
      Object label;
      if (this.stateSource.getValue() == ChannelStatus.up) {
         label = ((ChannelStatus) this.stateSource.getValue()).getName();
      } else if (this.stateSource.getValue() == ChannelStatus.down) {
         label = ((ChannelStatus) this.stateSource.getValue()).getName();
      } else if (((Decimal) this.owner.channel.getValue()).intValue() != 0) {
         label = Messages.COUNTER_LABEL.format(false, new String[0]);
      } else {
         label = " ";
      }

      return label;
   }
}
