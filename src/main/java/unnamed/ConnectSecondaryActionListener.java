/*
 * Does the same as the primary listener: any action event makes the connect panel submit its
 * address, and the event is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectSecondaryActionListener implements ActionListener {
   private ConnectPanel owner;

   ConnectSecondaryActionListener(ConnectPanel panel) {
      this.owner = panel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.submitAddress();
   }
}
