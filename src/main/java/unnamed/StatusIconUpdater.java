/*
 * Shows the publisher's alarm severity on the owner's message label. The icon and tooltip come
 * from the owner's icon map, and the text comes from the severity's display name.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.AlarmSeverity;

final class StatusIconUpdater implements Notifiable {
   private Publisher publisher;
   private ValidationStatusPanel owner;

   StatusIconUpdater(ValidationStatusPanel owner, Publisher publisher) {
      this.owner = owner;
      this.publisher = publisher;
   }

   public final void run() {
      IconAndText iconLabel;
      if(this.publisher.hasValue()) {
         // A severity missing from the map gets the INDETERMINATE icon, yet the text below still
         // names the actual severity.
         if(this.owner.iconMap.containsKey(this.publisher.getValue())) {
            iconLabel = (IconAndText)this.owner.iconMap.get(this.publisher.getValue());
         } else {
            iconLabel = (IconAndText)this.owner.iconMap.get(AlarmSeverity.INDETERMINATE);
         }

         this.owner.messageLabel.setText(((AlarmSeverity)this.publisher.getValue()).getDisplayName());
      } else {
         // With no value, both icon and text fall back to INDETERMINATE.
         iconLabel = (IconAndText)this.owner.iconMap.get(AlarmSeverity.INDETERMINATE);
         this.owner.messageLabel.setText(AlarmSeverity.INDETERMINATE.getDisplayName());
      }

      // Checked only when assertions are enabled; otherwise a missing INDETERMINATE entry fails at
      // getIcon with a NullPointerException.
      assert iconLabel != null;

      this.owner.messageLabel.setIcon(iconLabel.getIcon());
      this.owner.messageLabel.setToolTipText(iconLabel.getText());
   }
}
