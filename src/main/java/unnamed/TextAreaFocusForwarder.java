/*
 * Passes focus gains and losses to the matching handlers of the text area given at construction,
 * without the event details.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class TextAreaFocusForwarder implements FocusListener {
  private LimitedTextArea owner;

  TextAreaFocusForwarder(LimitedTextArea textArea) {
    this.owner = textArea;
  }

  public final void focusGained(FocusEvent event) {
    owner.handleFocusGained();
  }

  public final void focusLost(FocusEvent event) {
    owner.handleFocusLost();
  }
}
