/*
 * Asks the owning connect panel to connect on a double click. Single clicks, and runs of more than
 * two clicks, are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ConnectDoubleClickListener extends MouseAdapter {
   private ConnectPanel owner;

   ConnectDoubleClickListener(ConnectPanel panel) {
      this.owner = panel;
   }

   public final void mouseClicked(MouseEvent event) {
      if (event.getClickCount() == 2) {
         this.owner.requestConnect();
      }

   }
}
