/*
 * Opens the owner's popup menu at the top-left corner of its toggle button's component whenever an
 * action fires, then marks the menu visible.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupShowListener implements ActionListener {
   private MenuPanel owner;

   PopupShowListener(MenuPanel panel) {
      this.owner = panel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.popupMenu.show(this.owner.toggleButton.getComponent(), 0, 0);
      this.owner.popupMenu.setVisible(true);
   }
}
