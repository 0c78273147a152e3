/*
 * Counterpart of SetFalseListener: publishes true when the yes button is selected and the value
 * publisher already has a value.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.IncrementOperation;

final class SetTrueListener
    implements ActionListener
{


    public final void actionPerformed(ActionEvent event)
    {
        if(field.value.hasValue() && field.yesButton.isSelected())
            field.value.setValue(IncrementOperation.toBoolean(true));
    }

    private RadioGroupField field;

    SetTrueListener(RadioGroupField radioGroupField)
    {
        field = radioGroupField;
    }
}
