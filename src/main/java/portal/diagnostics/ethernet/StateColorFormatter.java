/*
 * Maps a channel status to a text color: green for up, dark gray for down, and black for every
 * other value.
 */
package portal.diagnostics.ethernet;

import java.awt.Color;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import syviza.definition.ChannelStatus;

final class StateColorFormatter implements ExpressionFunction {
   private Publisher stateSource;

   StateColorFormatter(EthernetDetailPanel row, Publisher stateSource) {
      this.stateSource = stateSource;
   }

   public final Object evaluate(Publisher[] args) {
      Object color;
      if (this.stateSource.getValue() == ChannelStatus.up) {
         color = new Color(11, 144, 0);
      } else if (this.stateSource.getValue() == ChannelStatus.down) {
         color = new Color(77, 77, 77);
      } else {
         // Any status other than up or down, such as degraded, falls through to black.
         color = Color.black;
      }

      return color;
   }
}
