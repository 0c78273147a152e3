package unnamed;

final class CombinerRefreshCallback implements Callback2 {
   private DualPublisher owner;

   CombinerRefreshCallback(DualPublisher owner, LinkCapacityDistributor combiner) {
      this.owner = owner;
   }

   /**
    * Any change makes the owner's outer object recompute.
    */
   public final void update() {
      LinkCapacityDistributor.refresh(this.owner.owner);
   }
}
