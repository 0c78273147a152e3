/*
 * Forwards each button action to OptionSelectorPanel.handleButtonAction, passing the owner field
 * of the ControlButton it was built with.
 */
package wmt.common.framework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleActionListener implements ActionListener
{
    private ControlButton owner;

    ToggleActionListener(ControlButton xcomponent)
    {
        owner = xcomponent;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        OptionSelectorPanel.handleButtonAction(owner.owner);
    }
}
