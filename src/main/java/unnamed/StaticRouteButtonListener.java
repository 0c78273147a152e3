/*
 * Action listener that forwards each action event to the static route panel through the panel's
 * static access$700 method, passing the panel and the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StaticRouteButtonListener
    implements ActionListener
{

    StaticRouteButtonListener(StaticRoutePanel staticRoutePanel)
    {
        owner = staticRoutePanel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        StaticRoutePanel.access$700(owner, event);
    }

    private StaticRoutePanel owner;
}
