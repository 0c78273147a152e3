/*
 * After each key release, enables the dialog's reset button only while its key field holds
 * non-empty text.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ButtonEnabler extends KeyAdapter {
  ButtonEnabler(KeyResetDialog source) {
    this.source = source;
  }
  public void keyReleased(KeyEvent e) {
    source.resetButton.setEnabled(!source.keyField.getText().equals(""));
  }
  private KeyResetDialog source;
}
