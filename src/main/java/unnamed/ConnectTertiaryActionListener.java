/*
 * Makes the connect panel request a connection on any action event, which is the same call that a
 * double click triggers.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectTertiaryActionListener implements ActionListener {
   private ConnectPanel owner;

   ConnectTertiaryActionListener(ConnectPanel panel) {
      this.owner = panel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.requestConnect();
   }
}
