/*
 * A check box whose painting and reported enabled state go through a DisabledPainter, and which
 * keeps its own list of StateEventListeners. setEnabled is routed to the painter, while setActive
 * changes the Swing enabled state. paint delegates to the painter, and paintContent draws the
 * normal box plus a focus rectangle when there is no text. Listeners added through
 * addActionEventListener are notified by fireActionEvents.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.event.EventListenerList;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class PortalCheckBox extends JCheckBox implements wmt.common.gui.utilities.Paintable {
   private wmt.common.gui.utilities.DisabledPainter focusPainter;
   // lazily resolved listener element type
   private static Class listenerElementClass;

   public PortalCheckBox() {
      this.addActionListener(new CheckBoxActionRelay(this));
      this.focusPainter = new wmt.common.gui.utilities.DisabledPainter(this, 0);
   }

   /**
    * Overrides JCheckBox.setEnabled, so this call never reaches the Swing enabled state; setActive
    * does.
    */
   public final void setEnabled(boolean enabled) {
      this.focusPainter.setEnabled(enabled);
   }

   public final void setActive(boolean enabled) {
      super.setEnabled(enabled);
   }

   public final void paint(Graphics graphics) {
      this.focusPainter.paint(graphics);
   }

   public final void paintContent(Graphics graphics) {
      super.paint(graphics);
      // Draws the rectangle only when the text is null or empty and the box has focus; width-1 and
      // height-1 keep the outline inside the bounds.
      if ((this.getText() == null || this.getText().length() == 0) && this.hasFocus()) {
         graphics.setColor(PortalLookAndFeel.getColor("PrimaryTwo"));
         graphics.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
      }

   }

   /**
    * Synchronized on this component; the listener is stored under the StateEventListener class in
    * the inherited EventListenerList.
    */
   public final synchronized void addActionEventListener(StateEventListener listener) {
      EventListenerList listeners = this.listenerList;
      Class listenerType = listenerElementClass;
      if (listenerType == null) {
         // Class object cached in a static on first use; the array trick yields the
         // StateEventListener class.
         listenerType = (new StateEventListener[0]).getClass().getComponentType();
         listenerElementClass = listenerType;
      }

      listeners.add(listenerType, listener);
   }

   protected final void fireActionEvents() {
      Object[] entries = this.listenerList.getListenerList();
      // One event object is shared by every listener notified below.
      StateEvent event = new StateEvent(this);

      // EventListenerList keeps type and listener pairs in one flat array, so stepping down by two
      // visits the newest listener first; for example, three listeners give a length of 6 and i
      // values of 4, 2 and 0.
      for(int i = entries.length - 2; i >= 0; i -= 2) {
         Object entryType = entries[i];
         Class listenerType = listenerElementClass;
         if (listenerType == null) {
            listenerType = (new StateEventListener[0]).getClass().getComponentType();
            listenerElementClass = listenerType;
         }

         // Entries registered under any other listener type are skipped.
         if (entryType == listenerType) {
            ((StateEventListener)entries[i + 1]).onChanged(event);
         }
      }

   }
}
