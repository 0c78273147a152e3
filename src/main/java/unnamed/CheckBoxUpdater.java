/*
 * A task that refreshes a check-box menu item from outside: it applies the gate's state to the
 * item and, when the gate reports all values valid, sets the item's selection from the publisher's
 * value.
 */
package unnamed;

import javax.swing.JCheckBoxMenuItem;

final class CheckBoxUpdater implements Task {
   private JCheckBoxMenuItem menuItem;
   private portal.ui.widgets.ComponentBinder gate;
   private portal.publishers.Publisher valueHolder;

   CheckBoxUpdater(MenuPanel panel, JCheckBoxMenuItem item, portal.ui.widgets.ComponentBinder gate, portal.publishers.Publisher publisher) {
      this.menuItem = item;
      this.gate = gate;
      this.valueHolder = publisher;
   }

   public final void execute() {
      ToggleMenuEntry.applyMenuState(this.menuItem, this.gate);
      if (this.gate.allValid()) {
         // The publisher must hold a Boolean here, because a null would fail when it is unboxed.
         this.menuItem.setSelected((Boolean)this.valueHolder.getValue());
      } else {
         ToggleMenuEntry.applyMenuState(this.menuItem, this.gate);
      }

   }
}
