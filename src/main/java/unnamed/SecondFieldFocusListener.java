/*
 * When the listened component gains focus, selects all text in the owning panel's
 * verifyPasswordField, so new typing replaces it.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SecondFieldFocusListener extends FocusAdapter {

    SecondFieldFocusListener(ChangePasswordPanel panel) {
        super();
        owner = panel;
    }

    public void focusGained(FocusEvent event) {
        owner.verifyPasswordField.selectAll();
    }

    final private ChangePasswordPanel owner;
}
