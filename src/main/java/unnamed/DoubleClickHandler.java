/*
 * Mouse listener that commits the AutoCompleteField's selection only when the click count is
 * exactly 2.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickHandler extends MouseAdapter
{
    private AutoCompleteField completionField;

    DoubleClickHandler(AutoCompleteField field) {
        completionField = field;
    }

    public final void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2)
        {
            completionField.commitSelection();
        }
    }

}
