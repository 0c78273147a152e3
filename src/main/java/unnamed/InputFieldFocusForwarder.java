/*
 * Focus listener that hands focus on to the AutoCompleteField's inputField through
 * requestFocusInWindow whenever its component gains focus; losing focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class InputFieldFocusForwarder implements FocusListener
{
    private AutoCompleteField field;
    
    InputFieldFocusForwarder(AutoCompleteField field) {
        this.field = field;
    }

    public final void focusGained(FocusEvent e) {
        field.inputField.requestFocusInWindow();
    }

    public final void focusLost(FocusEvent e) {
    }
}
