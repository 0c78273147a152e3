package portal.ui.widgets;

import unnamed.Callback2;

/**
 * Reloads the owning mode selection widget when it runs.
 */
final class ReloadCallback implements Callback2 {
   private ModeSelectionWidget owner;

   ReloadCallback(ModeSelectionWidget owner) {
      this.owner = owner;
   }

   public final void run() {
      ModeSelectionWidget.saveValue(this.owner);
   }
}
