/*
 * Mouse listener that toggles the AutoCompleteField's popup on each mouse press, without waiting
 * for release or click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MousePressHandler extends MouseAdapter
{
    private AutoCompleteField autoCompleteField;

    MousePressHandler(AutoCompleteField field) {
        autoCompleteField = field;
    }

    public final void mousePressed(MouseEvent e) {
        autoCompleteField.togglePopup();
    }
}
