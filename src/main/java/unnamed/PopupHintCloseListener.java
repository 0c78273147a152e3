/*
 * An action listener that passes its PopupHint owner to PopupHint.access$1300 on every action
 * event, whatever the event's source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupHintCloseListener implements ActionListener {
   private PopupHint owner;

   PopupHintCloseListener(PopupHint owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      PopupHint.access$1300(this.owner);
   }
}
