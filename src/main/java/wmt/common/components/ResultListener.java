/*
 * Reacts to each state event by asking the OptionalValuePanel it was built with to update its
 * color.
 */
package wmt.common.components;

import unnamed.StateEvent;

final class ResultListener implements unnamed.StateEventListener
{
    private OptionalValuePanel target;

    ResultListener(OptionalValuePanel panel, SettingsTableModel source)
    {
        this.target = panel;
    }

    public final void onChanged(StateEvent event)
    {
        this.target.updateColor();
    }
}
