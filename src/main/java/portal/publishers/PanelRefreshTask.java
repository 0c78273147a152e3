/*
 * Callback that, each time it is called, calls refreshIfReady on the DifferencePublisher given at
 * construction.
 */
package portal.publishers;

import unnamed.Notifiable;

final class PanelRefreshTask implements Notifiable
{
    private DifferencePublisher panel;

    PanelRefreshTask(DifferencePublisher panel)
    {
        this.panel = panel;
    }

    @Override
    public final void call()
    {
        panel.refreshIfReady();
    }
}
