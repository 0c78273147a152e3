package unnamed;

/**
 * The route table's apply action: rebuilds the list of interfaces from the table rows.
 */
final class RefreshAction4 implements Callback2
{
    private final AlarmsPanel owner;

    RefreshAction4(AlarmsPanel owner)
    {
        this.owner = owner;
    }

    public final void invoke()
    {
        owner.refreshItems();
    }
}
