/*
 * Forwards each action event to the OptionalValuePanel given at construction, which then
 * recomputes its enabled state.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionHandler implements ActionListener
{
    private OptionalValuePanel target;

    ActionHandler(OptionalValuePanel panel, SettingsTableModel source)
    {
        this.target = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.target.updateEnabledState();
    }
}
