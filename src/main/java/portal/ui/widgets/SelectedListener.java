/*
 * In check-box mode only, converts the BooleanToggle's check-box state with
 * IncrementOperation.toBoolean and publishes it; in radio mode, ToggleListener handles actions
 * instead.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.IncrementOperation;

final class SelectedListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent event)
    {
        if(toggle.useCheckBox)
            toggle.value.setValue(IncrementOperation.toBoolean(toggle.checkBox.isSelected()));
    }

    private BooleanToggle toggle;

    SelectedListener(BooleanToggle booleanToggle)
    {
        toggle = booleanToggle;
    }
}
