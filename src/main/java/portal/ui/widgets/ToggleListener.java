/*
 * In radio mode, a click that leaves the button selected publishes true, and a click that leaves
 * it unselected selects it again, so the user cannot switch the button off.
 */
package portal.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener
    implements ActionListener
{


    public final void actionPerformed(ActionEvent event)
    {
        if(!toggle.useCheckBox)
        {
            if(toggle.radioButton.isSelected())
                toggle.value.setValue(Boolean.TRUE);
            else
                toggle.radioButton.setSelected(true);
        }
    }

    private BooleanToggle toggle;

    ToggleListener(BooleanToggle booleanToggle)
    {
        toggle = booleanToggle;
    }




}
