/*
 * Links Swing radio buttons to arbitrary values through two maps kept in step, one from button to
 * value and one from value to button. Buttons join a single ButtonGroup, so at most one is
 * selected, and the selected button is mapped back to its value. Whether an empty selection raises
 * an error depends on the assertion status of AuxPortSettingsPanel.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

final class RadioGroup {
   private final ButtonGroup group;
   private final Map valuesByButton;
   private final Map buttonsByValue;
   private static boolean assertionsDisabled;
   private static Class ownerClass;

   private RadioGroup(AuxPortSettingsPanel owner, byte unused) {
      this.group = new ButtonGroup();
      this.valuesByButton = new HashMap();
      this.buttonsByValue = new HashMap();
   }

   public final void add(JRadioButton button, Object value) {
      Preconditions.requireNonNull(button, value);
      this.group.add(button);
      this.valuesByButton.put(button, value);
      // Adding a value again points it at the newer button; the older button's entry in
      // valuesByButton stays.
      this.buttonsByValue.put(value, button);
   }

   public final void setSelectedValue(Object value) {
      Preconditions.requireNonNull(value);
      JRadioButton button = (JRadioButton)this.buttonsByValue.get(value);
      // A value that was never added gives a null button, and this line throws
      // NullPointerException.
      button.setSelected(true);
   }

   public final Object getSelectedValue() {
      Enumeration elements = this.group.getElements();

      while (elements.hasMoreElements()) {
         JRadioButton button = (JRadioButton)elements.nextElement();
         if (button.isSelected()) {
            return this.valuesByButton.get(button);
         }
      }

      // With assertions enabled, having no selected button raises AssertionError; otherwise null
      // is returned.
      if (!assertionsDisabled) {
         throw new AssertionError("Nothing is selected!");
      }

      return null;
   }

   RadioGroup(AuxPortSettingsPanel owner) {
      this(owner, (byte) 0);
   }

   static {
      Class type = ownerClass;
      if (type == null) {
         // Resolves the AuxPortSettingsPanel class, whose assertion status decides whether
         // getSelectedValue throws.
         type = new AuxPortSettingsPanel[0].getClass().getComponentType();
         ownerClass = type;
      }

      assertionsDisabled = !type.desiredAssertionStatus();
   }
}
