package portal.publishers;

import unnamed.Callback2;

/**
 * Listener callback that asks the panel to refresh when it is ready.
 */
final class PanelRefreshTask implements Callback2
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
