package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards only key presses; releases and typed keys are ignored.
 */
final class KeyPressAdapter2 extends KeyAdapter {
  private LimitedTextArea owner;

  KeyPressAdapter2(LimitedTextArea textArea) {
    this.owner = textArea;
  }

  public final void keyPressed(KeyEvent event) {
    owner.handleKeyPressed(event);
  }
}
