/*
 * Sets the held button's mnemonic to each key code it is told of, replacing the previous one.
 */
package unnamed;

import javax.swing.JButton;

final class ButtonMnemonicSetter implements IndexListener {
  private JButton button;
  
  ButtonMnemonicSetter(MnemonicManager manager, JButton buttonComponent) {
    button = buttonComponent;
  }

  public final void onIndexChanged(int i) {
    button.setMnemonic(i);
  }
}
