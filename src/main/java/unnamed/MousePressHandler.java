package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MousePressHandler extends MouseAdapter
{
    private AutoCompleteField field2;

    MousePressHandler(AutoCompleteField field) {
        field2 = field;
    }

    public final void mousePressed(MouseEvent e) {
        // Mouse press and the action event use the same field accessor.
        field2.togglePopup();
    }
}
