/*
 * On update, refreshes the owning CircuitWidget with its own context, and skips the refresh while
 * that context is null.
 */
package unnamed;

final class OkCallback implements Notifiable {
   private CircuitWidget owner;

   OkCallback(CircuitWidget owner) {
      this.owner = owner;
   }

   public final void update() {
      if (this.owner.context != null) {
         this.owner.refresh(this.owner.context);
      }

   }
}
