/*
 * When notified, converts the publisher's Decimal value to a ProtocolMode and stores it as the
 * target panel's selection; if the publisher has no value, the previous selection is kept.
 */
package unnamed;

/**
 * Callback to apply select type.
 */
final class ApplyCodeAction implements Notifiable {
   private portal.publishers.Publisher publisher;
   private AlarmOptionsPanel target;

   ApplyCodeAction(AlarmOptionsPanel target, portal.publishers.Publisher publisher) {
      this.target = target;
      this.publisher = publisher;
   }

   public final void execute() {
      if(publisher.hasValue()) {
         target.selectedOption = ProtocolMode.fromValue(((Decimal) publisher.getPortable()).intValue());
      }
   }
}
