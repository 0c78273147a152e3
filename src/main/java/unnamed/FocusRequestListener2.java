package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class FocusRequestListener2 implements FocusListener
{
    private AutoCompleteField field2;
    
    FocusRequestListener2(AutoCompleteField field) {
        field2 = field;
    }

    public final void focusGained(FocusEvent e) {
        // Moves focus from the composite on to its input field.
        field2.inputField.requestFocusInWindow();
    }

    public final void focusLost(FocusEvent e) {
    }
}
