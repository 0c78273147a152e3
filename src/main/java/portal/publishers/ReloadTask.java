package portal.publishers;

import unnamed.Callback2;

/**
 * Callback that triggers the owning table's reload step when invoked.
 */
final class ReloadTask implements Callback2
{
    private Mapping owner;

    ReloadTask(Mapping owner)
    {
        this.owner = owner;
    }

    @Override
    public final void call()
    {
        owner.reload();
    }
}
