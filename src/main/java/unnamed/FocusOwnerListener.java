package unnamed;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Closes the field's popup when the focus leaves the field, its filter and its list for any other
 * component.
 */
final class FocusOwnerListener extends FocusAdapter {
    private final AutoCompleteField field;

    FocusOwnerListener(AutoCompleteField field) {
        this.field = field;
    }

    public void focusLost(FocusEvent e) {
        Component next = e.getOppositeComponent();
        if (next != field.inputField && next != field.filterField && next != field.list) {
            field.hidePopup();
        }
    }
}
