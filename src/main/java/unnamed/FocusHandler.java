package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Forwards focus gained and lost events to the owning password field.
 */
final class FocusHandler implements FocusListener {
  private final LimitedPasswordField owner;

  FocusHandler(LimitedPasswordField field) {
    this.owner = field;
  }

  public final void focusGained(FocusEvent event) {
    owner.resetOnFocus();
  }

  public final void focusLost(FocusEvent event) {
    owner.onFocusLost();
  }
}
