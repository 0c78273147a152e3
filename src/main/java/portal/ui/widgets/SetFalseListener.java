/*
 * Publishes false when the no button of a RadioGroupField is selected, but only while value
 * already holds something, so an empty publisher is never filled from the UI.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.IncrementOperation;

final class SetFalseListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        if(field.value.hasValue() && field.noButton.isSelected())
            field.value.setValue(IncrementOperation.toBoolean(false));
    }

    private RadioGroupField field;

    SetFalseListener(RadioGroupField radioGroupField)
    {
        field = radioGroupField;
    }
}
