/*
 * Sets the held radio button's mnemonic to each key code it is told of, replacing the previous
 * one.
 */
package unnamed;

import javax.swing.JRadioButton;

final class RadioButtonMnemonicSetter implements IndexListener {
  private JRadioButton radioButton;

  RadioButtonMnemonicSetter(MnemonicManager manager, JRadioButton radioButtonComponent) {
    radioButton = radioButtonComponent;
  }

  public final void onIndexChanged(int i) {
    radioButton.setMnemonic(i);
  }
}
