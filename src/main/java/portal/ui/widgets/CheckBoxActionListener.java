/*
 * Copies the check box's current selection into the field's value publisher as a Boolean each time
 * the box fires an action.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxActionListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        field.value.setValue(new Boolean(field.checkBox.isSelected()));
    }

    private CheckBoxField field;

    CheckBoxActionListener(CheckBoxField checkfield)
    {
        field = checkfield;
    }
}
