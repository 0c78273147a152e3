package unnamed;

/**
 * Tells the combined value's listeners when either of its publishers changes.
 */
final class CombinedValueNotifier implements Notifiable
{
    private final CombinedValue owner;

    CombinedValueNotifier(CombinedValue owner)
    {
        this.owner = owner;
    }

    public final void update()
    {
        owner.listenerSet.flush();
    }
}
