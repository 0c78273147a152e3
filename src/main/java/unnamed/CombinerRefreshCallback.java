package unnamed;

final class CombinerRefreshCallback implements Callback2 {
   private DualPublisher owner;

   CombinerRefreshCallback(DualPublisher owner, Combiner2 combiner) {
      this.owner = owner;
   }

   /**
    * Any change makes the owner's outer object recompute.
    */
   public final void update() {
      Combiner2.refresh(this.owner.owner);
   }
}
