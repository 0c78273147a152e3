/*
 * When the listened component gains focus, selects all text in the owning panel's passwordField,
 * so new typing replaces it.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FirstFieldFocusListener extends FocusAdapter {

    FirstFieldFocusListener(ChangePasswordPanel a1) {
        super();
        owner = a1;
    }

    public void focusGained(FocusEvent focusevent) {
        owner.passwordField.selectAll();
    }

    final private ChangePasswordPanel owner;
}
