/*
 * Keeps a numeric publisher in step with the group's enabled flag. When disabled, the value is
 * forced to 0. When enabled, a 0 is raised to 1 and any other value is kept.
 */
package unnamed;

import portal.publishers.Publisher;

final class ToggleValueListener implements Notifiable {
   private Publisher publisher;
   private ToggleGroup group;

   ToggleValueListener(ToggleGroup group, Publisher publisher) {
      this.group = group;
      this.publisher = publisher;
   }

   public final void onChange() {
      if (((Boolean)this.group.enabledPublisher.getValue()).booleanValue()) {
         if (((Decimal)this.publisher.getValue()).intValue() == 0) {
            this.publisher.setValue(new Decimal(1.0D));
         }
      } else {
         this.publisher.setValue(new Decimal(0.0D));
      }

   }
}
