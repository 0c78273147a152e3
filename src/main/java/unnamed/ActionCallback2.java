package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionCallback2 implements ActionListener {
   private PopupHost owner;

   ActionCallback2(PopupHost owner) {
      this.owner = owner;
   }

   /**
    * An action event confirms the popup.
    */
   public final void actionPerformed(ActionEvent event) {
      this.owner.confirm();
   }
}
