/*
 * Sets the held check box's mnemonic to each key code it is told of, replacing the previous one.
 */
package unnamed;

import javax.swing.JCheckBox;

final class CheckBoxMnemonicSetter implements IndexListener {
  private JCheckBox checkBox;
  
  CheckBoxMnemonicSetter(MnemonicManager manager, JCheckBox checkBoxComponent) {
    checkBox = checkBoxComponent;
  }

  public final void onIndexChanged(int i) {
    checkBox.setMnemonic(i);
  }
}
