package portal.publishers;

import unnamed.Callback2;

/**
 * Callback that triggers the owning table's reload step when invoked.
 */
final class ReloadTask implements Callback2
{
    private ReloadingTable owner;

    ReloadTask(ReloadingTable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void call()
    {
        ReloadingTable.access$700(owner);
    }
}
