/*
 * Notifiable that asks its BooleanToggle to refresh its selection on each notification.
 */
package portal.ui.widgets;

import unnamed.Notifiable;

final class StateRefresher
    implements Notifiable
{

    public final void run()
    {
        toggle.refreshSelection();
    }

    private BooleanToggle toggle;

    StateRefresher(BooleanToggle booleanToggle)
    {
        toggle = booleanToggle;
    }
}
