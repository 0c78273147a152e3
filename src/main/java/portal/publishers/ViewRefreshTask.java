package portal.publishers;

import unnamed.Callback2;

/**
 * Callback that passes the refresh through to its owning view.
 */
final class ViewRefreshTask implements Callback2
{
    private TableModelAdapter owner;

    ViewRefreshTask(TableModelAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void call()
    {
        owner.fireTableDataChanged();
    }
}
