package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Forwards focus gained and lost events to the owning text area.
 */
final class FocusHandler2 implements FocusListener {
  private LimitedTextArea owner;

  FocusHandler2(LimitedTextArea textArea) {
    this.owner = textArea;
  }

  public final void focusGained(FocusEvent event) {
    owner.handleFocusGained();
  }

  public final void focusLost(FocusEvent event) {
    owner.handleFocusLost();
  }
}
