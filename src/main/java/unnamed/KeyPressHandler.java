/*
 * Key listener that passes every key press to the AutoCompleteField's handleKey, with the field's
 * inputField as the second argument.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyPressHandler extends KeyAdapter
{
    private AutoCompleteField completionField;

    KeyPressHandler(AutoCompleteField field) {
        completionField = field;
    }

    public final void keyPressed(KeyEvent e) {
        completionField.handleKey(e, completionField.inputField);
    }

}
