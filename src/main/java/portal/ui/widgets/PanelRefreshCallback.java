/*
 * Rebuilds the section's panel: clears it, then adds the section's component in the centre only
 * when the source holds a valid true value.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class PanelRefreshCallback implements Notifiable {
   private Section section;

   PanelRefreshCallback(Section section, TabSwitcher switcher) {
      this.section = section;
   }

   public final void run() {
      this.section.panel.removeAll();
      if(this.section.source.isValid() && ((Boolean)this.section.source.getValue()).booleanValue()) {
         this.section.panel.add(this.section.component, "Center");
      }

   }
}
