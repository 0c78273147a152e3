/*
 * Forwards each key press to the text area's handleKeyPressed; released and typed keys keep
 * KeyAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LimitedTextAreaKeyListener extends KeyAdapter {
  private LimitedTextArea owner;

  LimitedTextAreaKeyListener(LimitedTextArea textArea) {
    this.owner = textArea;
  }

  public final void keyPressed(KeyEvent event) {
    owner.handleKeyPressed(event);
  }
}
