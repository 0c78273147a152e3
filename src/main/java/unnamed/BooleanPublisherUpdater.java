/*
 * On each change, sets the publisher to true when the group's value publisher holds a Decimal
 * whose int value is nonzero, and false otherwise.
 */
package unnamed;

import portal.publishers.Publisher;

final class BooleanPublisherUpdater implements Notifiable {
   private Publisher publisher;
   private ToggleGroup group;

   BooleanPublisherUpdater(ToggleGroup group, Publisher publisher) {
      this.group = group;
      this.publisher = publisher;
   }

   public final void onChange() {
      this.publisher.setValue(Booleans.valueOf(((Decimal)this.group.valuePublisher.getValue()).intValue() != 0));
   }
}
