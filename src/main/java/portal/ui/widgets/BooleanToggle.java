/*
 * Shows one boolean publisher value as either a check box or a radio button, which share a panel
 * with only one of them visible at a time. bindValue hands the publisher to a ComponentBinder with
 * a StateRefresher callback. refreshSelection copies the value into the active button and sets the
 * wrapper's editable and enabled state from the value's validity. setCheckBoxMode switches the
 * visible button and then reads the value again.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

import portal.publishers.Publisher;

import unnamed.Container2;
import unnamed.MnemonicManager;
import unnamed.PublisherDebugPanel;

public final class BooleanToggle implements Widget {
   final JCheckBox checkBox;
   final JRadioButton radioButton;
   private final Container2 panel;
   private final UserChangePanel radioGroup;
   private final ComponentBinder binder;
   private final PopupBinder checkBoxBinding;
   private final PopupBinder radioBinding;
   /**
    * Null until bindValue; refreshSelection treats null the same as an invalid value.
    */
   Publisher value;
   /**
    * True selects the check box; the constructor starts in check box mode.
    */
   boolean useCheckBox;

   public BooleanToggle() {
      this.checkBox = new JCheckBox();
      this.radioButton = new JRadioButton();
      this.panel = new Container2(new BorderLayout());
      this.radioGroup = new UserChangePanel(this.panel);
      this.binder = new ComponentBinder();
      this.checkBoxBinding = new PopupBinder(this.checkBox);
      this.radioBinding = new PopupBinder(this.radioButton);
      this.panel.add(this.checkBox, "East");
      this.panel.add(this.radioButton, "West");
      this.checkBox.addActionListener(new SelectedListener(this));
      this.radioButton.addActionListener(new ToggleListener(this));
      this.checkBox.setName("checkBox");
      this.checkBox.setOpaque(false);
      // The wrapper starts disabled and read-only, and stays so until refreshSelection sees a
      // valid value.
      this.radioGroup.setEnabledState(false);
      this.radioGroup.setEditable(false);
      this.useCheckBox = true;
      this.updateVisibility();
   }

   public final void setCheckBoxMode(boolean useCheckBox) {
      this.useCheckBox = useCheckBox;
      this.updateVisibility();
      // Re-reading after the switch puts the current value on the newly visible button instead of
      // whatever that button last held.
      this.refreshSelection();
   }

   private void updateVisibility() {
      this.checkBox.setVisible(this.useCheckBox);
      this.radioButton.setVisible(!this.useCheckBox);
   }

   public final JComponent getComponent() {
      return this.radioGroup.getComponent();
   }

   public final void bindValue(Publisher value) {
      this.value = value;
      this.binder.attach(value, this.radioGroup.getComponent(), new StateRefresher(this));
      PublisherDebugPanel.attachPublishers(this.checkBox, value);
      PublisherDebugPanel.attachPublishers(this.radioButton, value);
   }

   final void refreshSelection() {
      if(this.value != null && this.value.isValid()) {
         this.radioGroup.setEditable(this.value.isEditable());

         try {
            this.activeButton().setSelected(((Boolean)this.value.getValue()).booleanValue());
            this.radioGroup.setEnabledState(true);
         } catch (ClassCastException e) {
            this.activeButton().setSelected(false);
         }
      } else {
         this.radioGroup.setEditable(false);
         this.radioGroup.setEnabledState(false);
      }

   }

   private AbstractButton activeButton() {
      return (AbstractButton)(this.useCheckBox?this.checkBox:this.radioButton);
   }

   public final void layoutInto(MnemonicManager manager, int index) {
      manager.registerCheckBox(this.checkBox, index, this.checkBox.getText() != null && this.checkBox.getText().length() > 0);
      // The radio button copies the check box's mnemonic, so both modes answer the same key.
      // registerCheckBox is told whether the check box has text.
      this.radioButton.setMnemonic(this.checkBox.getMnemonic());
   }

   public final void setEditable(boolean editable) {
      this.radioButton.setEnabled(editable);
      this.checkBox.setEnabled(editable);
      // Editability is set twice: on the buttons themselves and on the panel's per-component flag.
      this.panel.setComponentEnabled(this.radioButton, editable);
      this.panel.setComponentEnabled(this.checkBox, editable);
   }

   public final void bindEnabled(Publisher enabled) {
      // The same enabled publisher drives both buttons, so it applies whichever mode is active.
      this.checkBoxBinding.bind(enabled);
      this.radioBinding.bind(enabled);
   }
}
