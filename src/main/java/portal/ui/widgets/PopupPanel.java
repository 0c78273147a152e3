package portal.ui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A button that opens a popup menu holding the given content below its reference component.
 */
public class PopupPanel {
   private ActionButton button;
   JPopupMenu popup;
   private JPanel popupPanel;
   JComponent anchor;
   private JComponent alignTo;
   private boolean alignRight;
   /** The content's minimum size when the popup was last laid out. */
   private Dimension packedFor;
   /** Whether the content was given a height to keep the popup within the screen. */
   private boolean fitted;

   public PopupPanel(String text, JComponent content) {
      this(text, content, null);
   }

   public PopupPanel(JComponent content, JComponent alignTo, boolean flag) {
      this(null, content, alignTo, true, true);
   }

   public PopupPanel(JComponent content, JComponent alignTo) {
      this(null, content, alignTo, false, true);
   }

   public PopupPanel(String text, JComponent content, JComponent alignTo) {
      this(text, content, alignTo, false, true);
   }

   public PopupPanel(String text, JComponent content, JComponent alignTo, boolean flag) {
      this(text, content, alignTo, false, false);
   }

   /**
    * The popup is built lazily on first show, not here.
    */
   private PopupPanel(String text, JComponent content, JComponent alignTo, boolean alignRight, boolean withIcon) {
      this.popupPanel = new JPanel();
      this.anchor = content;
      this.alignTo = alignTo;
      this.alignRight = alignRight;
      this.button = new ActionButton(text, withIcon);
      this.button.addActionListener(new ToggleActionListener(this));
      this.popupPanel.add(this.anchor, "Center");
   }

   public final void hide(Component component) {
      if(this.popup != null && this.popup.isVisible()) {
         this.popup.setVisible(false);
      }

   }

   final boolean isShowing() {
      return this.popup != null && this.popup.isVisible();
   }

   /**
    * This only opens the popup; hiding is left to the popup menu itself.
    */
   public final void toggle() {
      if(!this.isShowing()) {
         this.show();
      }

   }

   final void show() {
      if(this.popup == null) {
         this.popup = new JPopupMenu();
         this.popup.add(this.popupPanel);
         this.popupPanel.setLayout(new ResizeLayout(this));
      }

      this.position();
      this.popup.setInvoker(this.button.getComponent());
      this.popup.setVisible(true);
      Window window = SwingUtilities.getWindowAncestor(this.popup);
      Component defaultComponent;
      if((defaultComponent = window.getFocusTraversalPolicy().getDefaultComponent(this.popupPanel)) != null) {
         defaultComponent.requestFocus();
      }

   }

   /** True while the open popup was laid out for another content size than the content's now. */
   final boolean isPending() {
      return this.isShowing() && !this.anchor.getMinimumSize().equals(this.packedFor);
   }

   final void runPending() {
      this.position();
   }

   final void position() {
      // The content's own size first: an earlier fit to the screen is dropped.
      if(this.fitted) {
         this.anchor.setPreferredSize(null);
      }
      this.popup.pack();
      JComponent reference = this.alignTo == null?this.button.getComponent():this.alignTo;
      // The start point is the bottom-left of the reference, converted to screen coordinates.
      Point location = new Point(0, (this.alignRight?this.button.getComponent():reference).getHeight());
      SwingUtilities.convertPointToScreen(location, reference);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension minimumSize;
      Dimension current = minimumSize = this.popupPanel.getMinimumSize();
      new Dimension(Math.max(minimumSize.width, current.width), Math.max(minimumSize.height, current.height));
      // The popup's packed size, its content's full size.
      Dimension size = this.popup.getPreferredSize();
      int full = size.height;
      // Not enough room below: open above the component, or shrink to the larger free space.
      if(location.y + size.height > screenSize.height) {
         // Example: a screen height of 800, y of 750 and a reference height of 20 give above = 750
         // - 20 - 100 = 630, so the popup opens above the reference.
         int above = location.y - reference.getHeight() - size.height;
         if(above < 0) {
            if(location.y - reference.getHeight() <= screenSize.height - location.y) {
               size.height = screenSize.height - location.y;
            } else {
               size.height = location.y - reference.getHeight();
               location.y = 0;
            }
         } else {
            location.y = above;
         }
      }

      this.fitted = size.height < full;
      if(this.fitted) {
         // Kept within the screen: the content takes the height there is (its list scrolls).
         Dimension content = this.anchor.getMinimumSize();
         this.anchor.setPreferredSize(new Dimension(content.width, content.height - (full - size.height)));
         this.popup.pack();
      }
      this.packedFor = this.anchor.getMinimumSize();
      this.popup.setLocation(location);
      this.popup.setSize(size);
   }

   /**
    * Lays an open popup out again if its content changed size, through its layout (ResizeLayout
    * packs it later, once the content's size holds): a pack of the open popup shows it anew, which
    * re-binds all it holds, rebuilds its list half-sized and picks again (a pick refreshes it).
    */
   public final void refresh() {
      if(this.isPending()) {
         this.popupPanel.revalidate();
      }
   }
   public final void disable() {
      if(this.popup != null) {
         this.popup.setEnabled(false);
         this.popup.setVisible(false);
      }

   }

   public final JComponent getComponent() {
      return this.button.getComponent();
   }

   public final void setMnemonic(char mnemonic) {
      this.button.setMnemonic(mnemonic);
   }

   public final void setEnabled(boolean enabled) {
      this.button.getComponent().setEnabled(enabled);
   }

   public final void clearMargin() {
      this.button.setMargin(new Insets(0, 0, 0, 0));
   }

   public PopupPanel() {
   }

   /**
    * Integer ceiling division for a positive divisor, for example 7 and 2 give 4. A zero divisor
    * throws ArithmeticException.
    */
   public static int ceilDiv(int dividend, int divisor) {
      int quotient = dividend / divisor;
      if(dividend % divisor == 0 || (dividend < 0) != (divisor < 0)) {
         return quotient;
      } else {
         return quotient + 1;
      }
   }
}
