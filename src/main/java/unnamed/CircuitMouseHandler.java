/*
 * Routes mouse events on a circuit list entry. A popup trigger opens the context menu for the
 * entry's context id, using the owning panel's component map. A left-button multi-click selects
 * the entry through the same menu builder.
 */
package unnamed;

import java.awt.event.MouseEvent;

final class CircuitMouseHandler implements SelectionGroupMouseHandler {
   private ContextMenuBuilder popupHandler;
   private CircuitListPanel owner;

   CircuitMouseHandler(CircuitListPanel panel, ContextMenuBuilder menuBuilder) {
      this.owner = panel;
      this.popupHandler = menuBuilder;
   }

   /**
    * o must be a ConnectableKey.
    */
   public final void handleMouse(Object o, MouseEvent event) {
      portal.config.circuits.ConnectableKey key = (portal.config.circuits.ConnectableKey)o;
      MouseEvent event1 = event;
      portal.config.circuits.ConnectableKey key1 = key;
      CircuitMouseHandler self = this;
      // The popup trigger is tested first, so an event that is both a trigger and a multi-click
      // only opens the menu. Single left clicks fall through both tests and do nothing.
      if (event1.isPopupTrigger()) {
         self.popupHandler.showMenu(event1, key1.getContextId(), self.owner.componentMap);
      } else if (event1.getClickCount() > 1 && event1.getButton() == MouseEvent.BUTTON1) {
         self.popupHandler.handleSelect(event1, key1.getContextId());
      }

   }
}
