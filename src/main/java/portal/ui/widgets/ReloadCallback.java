/*
 * Notifiable that passes its owner to ModeSelectionWidget.saveValue each time it runs.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class ReloadCallback implements Notifiable {
   private ModeSelectionWidget owner;

   ReloadCallback(ModeSelectionWidget owner) {
      this.owner = owner;
   }

   public final void run() {
      ModeSelectionWidget.saveValue(this.owner);
   }
}
