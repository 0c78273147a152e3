package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SelectAllOnFocusListener
        implements FocusListener {
  private LoginPanel owner;

  SelectAllOnFocusListener(LoginPanel login) {
    owner = login;
  }

  /**
   * Selects the existing text on focus so that typing replaces it.
   */
  public final void focusGained(FocusEvent event) {
    owner.inputField.selectAll();
  }

  public final void focusLost(FocusEvent event) {
  }
}
