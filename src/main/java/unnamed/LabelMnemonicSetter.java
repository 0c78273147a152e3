/*
 * Sets the held label's displayed mnemonic to each key code it is told of.
 */
package unnamed;

import javax.swing.JLabel;

final class LabelMnemonicSetter implements IndexListener {
  private JLabel label;

  LabelMnemonicSetter(MnemonicManager manager, JLabel labelComponent) {
    label = labelComponent;
  }

  public final void onIndexChanged(int i) {
    label.setDisplayedMnemonic(i);
  }
}
