/*
 * Callback that, each time it is called, calls reload on the Mapping given at construction.
 */
package portal.publishers;

import unnamed.Notifiable;

final class ReloadTask implements Notifiable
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
