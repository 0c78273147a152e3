/*
 * Wraps a Swing JButton so callers reach it only through the listener, mnemonic and margin setters
 * here, and through getComponent for layout.
 */
package portal.ui.widgets;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

public final class ActionButton {
   private final JButton button;

   public ActionButton(String text, boolean withIcon) {
      this.button = new JButton(text);
      // A null or blank label gets zero insets, so a button that shows only its icon carries no
      // text padding.
      if(text == null || text.trim().length() == 0) {
         this.button.setMargin(new Insets(0, 0, 0, 0));
      }

      this.button.setFocusable(true);
      if(withIcon) {
         IconLoader loader = ActionIcons.iconLoader;
         // The icon comes from the shared ActionIcons loader, which is passed this wrapper, and is
         // set before the text position below.
         this.button.setIcon(loader.loadIcon(this, false));
         // The text sits to the left of the icon.
         this.button.setHorizontalTextPosition(SwingConstants.LEFT);
      }

   }

   public final void addActionListener(ActionListener listener) {
      this.button.addActionListener(listener);
   }

   public final JComponent getComponent() {
      return this.button;
   }

   public final void setMnemonic(char mnemonic) {
      this.button.setMnemonic(mnemonic);
   }

   public final void setMargin(Insets insets) {
      this.button.setMargin(insets);
   }
}
