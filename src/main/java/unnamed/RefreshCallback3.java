package unnamed;

/**
 * Tells the combined value's listeners when either of its publishers changes.
 */
final class RefreshCallback3 implements Callback2
{
    private final CombinedValue owner;

    RefreshCallback3(CombinedValue owner)
    {
        this.owner = owner;
    }

    public final void update()
    {
        owner.listenerSet.flush();
    }
}
