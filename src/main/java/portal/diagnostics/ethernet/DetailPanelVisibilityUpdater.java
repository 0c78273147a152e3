/*
 * Keeps the owner's panel visible or hidden according to a boolean publisher, applied each time
 * update is called.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class DetailPanelVisibilityUpdater implements Notifiable {
   private Publisher condition;
   private EthernetDetailPanel owner;

   DetailPanelVisibilityUpdater(EthernetDetailPanel owner, Publisher condition) {
      this.owner = owner;
      this.condition = condition;
   }

   public final void update() {
      // Without a value the panel keeps its last visibility.
      if (this.condition.hasValue()) {
         this.owner.panel.setVisible((Boolean) this.condition.getValue());
      }
   }
}
