/*
 * Notifiable that calls Keys.refreshKeys for the Keys it was built with each time it runs.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class KeyListRefresher implements Notifiable {
   private Keys keys;

   private KeyListRefresher(Keys keys, byte unused) {
      this.keys = keys;
   }

   public final void run() {
      Keys.refreshKeys(this.keys);
   }

   KeyListRefresher(Keys keys) {
      this(keys, (byte)0);
   }
}
