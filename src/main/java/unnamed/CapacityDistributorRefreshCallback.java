/*
 * On update, calls LinkCapacityDistributor.refresh with the owner field of the stored
 * DualPublisher.
 */
package unnamed;

final class CapacityDistributorRefreshCallback implements Notifiable {
   private DualPublisher owner;

   /**
    * The combiner argument is not stored; only the owner is kept.
    */
   CapacityDistributorRefreshCallback(DualPublisher owner, LinkCapacityDistributor combiner) {
      this.owner = owner;
   }

   public final void update() {
      LinkCapacityDistributor.refresh(this.owner.owner);
   }
}
