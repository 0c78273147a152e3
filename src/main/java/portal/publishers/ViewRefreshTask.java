package portal.publishers;

import unnamed.Callback2;

/**
 * Callback that passes the refresh through to its owning view.
 */
final class ViewRefreshTask implements Callback2
{
    private RefreshableView owner;

    ViewRefreshTask(RefreshableView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void call()
    {
        RefreshableView.access$700(owner);
    }
}
