/*
 * Copies a check-box menu item's new selection into a publisher when the user toggles it, but only
 * while the gate reports all of its values valid. Otherwise the item is unchecked again and the
 * publisher is left unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class CheckBoxActionListener implements ActionListener {
   private portal.ui.widgets.ComponentBinder gate;
   private JCheckBoxMenuItem menuItem;
   private portal.publishers.Publisher valueHolder;

   CheckBoxActionListener(MenuPanel panel, portal.ui.widgets.ComponentBinder gate, JCheckBoxMenuItem item, portal.publishers.Publisher publisher) {
      this.gate = gate;
      this.menuItem = item;
      this.valueHolder = publisher;
   }

   public final void actionPerformed(ActionEvent event) {
      if (!this.gate.allValid()) {
         this.menuItem.setSelected(false);
      } else {
         this.valueHolder.setValue(IncrementOperation.toBoolean(this.menuItem.isSelected()));
      }
   }
}
