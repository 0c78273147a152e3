/*
 * Notifiable task whose run passes the stored owner panel to ValidationStatusPanel.access$700.
 */
package unnamed;

final class OpenFileTask implements Notifiable {
   private ValidationStatusPanel owner;

   OpenFileTask(ValidationStatusPanel owner) {
      this.owner = owner;
   }

   public final void run() {
      ValidationStatusPanel.access$700(this.owner);
   }
}
