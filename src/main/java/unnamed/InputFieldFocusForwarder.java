package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class InputFieldFocusForwarder implements FocusListener
{
    private AutoCompleteField field2;
    
    InputFieldFocusForwarder(AutoCompleteField field) {
        field2 = field;
    }

    public final void focusGained(FocusEvent e) {
        // Moves focus from the composite on to its input field.
        field2.inputField.requestFocusInWindow();
    }

    public final void focusLost(FocusEvent e) {
    }
}
