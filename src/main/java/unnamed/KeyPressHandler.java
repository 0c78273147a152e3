package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyPressHandler extends KeyAdapter
{
    private AutoCompleteField field2;

    KeyPressHandler(AutoCompleteField field) {
        field2 = field;
    }

    public final void keyPressed(KeyEvent e) {
        // Passes the key event together with the field's input component.
        field2.handleKey(e, field2.inputField);
    }

}
