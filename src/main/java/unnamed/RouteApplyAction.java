package unnamed;

/**
 * The route table's apply action: rebuilds the list of interfaces from the table rows.
 */
final class RouteApplyAction implements Notifiable
{
    private final RouteTablePanel owner;

    RouteApplyAction(RouteTablePanel owner)
    {
        this.owner = owner;
    }

    public final void invoke()
    {
        owner.refreshItems();
    }
}
