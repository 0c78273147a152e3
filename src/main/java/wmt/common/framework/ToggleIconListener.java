/*
 * On every state change, sets the button label's icon from the current selection: selectedIcon
 * when isSelected, otherwise unselectedIcon.
 */
package wmt.common.framework;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ToggleIconListener implements ChangeListener
{
    private ControlButton owner;

    ToggleIconListener(ControlButton xcomponent)
    {
        owner = xcomponent;
    }

    public final void stateChanged(ChangeEvent changeevent)
    {
        owner.label.setIcon(owner.isSelected() ? owner.selectedIcon : owner.unselectedIcon);
    }
}
