/*
 * Notification callback that makes the static route panel recompute its insert button on every
 * refresh.
 */
package unnamed;

final class OwnerRefreshCallback
    implements Notifiable
{

    OwnerRefreshCallback(StaticRoutePanel staticRoutePanel)
    {
        owner = staticRoutePanel;
    }

    public final void onRefresh()
    {
        owner.updateInsertButton();
    }

    private StaticRoutePanel owner;
}
