/*
 * When focus is gained, selects all text in the login dialog's text field, whichever component
 * sent the event; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class SelectAllOnFocusListener
        implements FocusListener {
  private LoginDialog owner;

  SelectAllOnFocusListener(LoginDialog login) {
    owner = login;
  }

  public final void focusGained(FocusEvent event) {
    owner.textField.selectAll();
  }

  public final void focusLost(FocusEvent event) {
  }
}
