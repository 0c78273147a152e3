/*
 * Pairs a JLabel with a DynamicToolTip. One constructor loads the label's icon through the
 * IconLoader, passing this wrapper, and ties the tool tip to the label with initial text. The
 * other builds an empty label and a tool tip made without arguments.
 */
package unnamed;

import javax.swing.JLabel;

import wmt.common.components.DynamicToolTip;
import wmt.common.gui.utilities.IconLoader;

public final class LabelWrapper {
   private final JLabel label;
   private final DynamicToolTip binding;

   public LabelWrapper(IconLoader loader, String initialToolTip) {
      this.label = new JLabel(loader.loadIcon(this, false));
      this.binding = new DynamicToolTip(this.label, initialToolTip);
   }

   public LabelWrapper() {
      this.label = new JLabel();
      this.binding = new DynamicToolTip();
   }

   public final JLabel getLabel() {
      return this.label;
   }

   public final DynamicToolTip getBinding() {
      return this.binding;
   }
}
