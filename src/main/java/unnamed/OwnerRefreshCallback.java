package unnamed;

/**
 * Refreshes the owner's insert button whenever its source changes.
 */
final class OwnerRefreshCallback
    implements Callback2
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
