/*
 * Makes the connect panel submit its address whenever the bound control fires an action, without
 * reading the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectPrimaryActionListener implements ActionListener {
   private ConnectPanel owner;

   ConnectPrimaryActionListener(ConnectPanel panel) {
      this.owner = panel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.submitAddress();
   }
}
