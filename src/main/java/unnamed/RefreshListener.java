/*
 * Listener that answers every flag event by asking ManagedCounter to refresh its owner.
 */
package unnamed;

final class RefreshListener implements ValueListener
{
    private ManagedCounter owner;

    RefreshListener(final ManagedCounter owner)
    {
        this.owner = owner;
    }

    public final void handle(final FlagEvent event)
    {
        ManagedCounter.refresh(owner);
    }
}
